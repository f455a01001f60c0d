/*
 * Stores service texts and links in a table keyed by id: the bonus email, the rules link, the
 * friend bonus text and the welcome bonus text. id is the only field with a setter, so the caller
 * picks the row key before saving.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ServiceData {
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String bonusEmail;
    @DatabaseField
    private String rulesLink;
    @DatabaseField
    private String bonusFriend;
    @DatabaseField
    private String welcomeBonusText;

    public int getId() {
        return id;
    }

    /**
     * Saving each time with the same id makes every save address the same row.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getBonusEmail() {
        return bonusEmail;
    }

    public String getRulesLink() {
        return rulesLink;
    }

    public String getBonusFriend() {
        return bonusFriend;
    }

    public String getWelcomeBonusText() {
        return welcomeBonusText;
    }
}
