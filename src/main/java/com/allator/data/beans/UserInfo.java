/*
 * Stores the app's user as an ORMLite row keyed by the device id, next to static fields that hold
 * the current session for direct reads. VmBase.localUser loads the row for the device id or, when
 * none is stored, builds a guest with only deviceId set. VmPlaces treats a null authKey as not
 * signed in. On a 401 reply VmBase clears the stored rows. Numeric flags such as registered and
 * emailConfirm are plain ints, and this class enforces no range on them.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.util.Date;

/** The app's user (a guest until registered), stored by device id. */
@DatabaseTable
public class UserInfo {
    /** The session of the current user, read by the screens; RepoLocal fills it from the stored user. */
    public static String AUTH_KEY;
    /**
     * These static values belong to no instance, so they are shared by the whole process; nothing
     * in this class keeps them in step with the stored fields below.
     */
    public static String APP_ID;
    public static long MSISDN;
    public static String AVA;
    public static String DEVICE_ID;
    public static int GUEST_ID;
    public static int USER_ID;

    /**
     * The device id is the primary key, so each device has at most one stored user row.
     */
    @DatabaseField(id = true)
    private String deviceId;
    @DatabaseField
    private int guestId;
    @DatabaseField
    private int registered;
    /**
     * VmCommon.loadServiceData sends userId when it is non-zero and otherwise falls back to
     * guestId, so 0 here means there is no user id.
     */
    @DatabaseField
    private int userId;
    /**
     * A null authKey marks a guest, and VmPlaces.loadFavs returns without any request in that
     * case.
     */
    @DatabaseField
    private String authKey;
    @DatabaseField
    private String avatar;
    @DatabaseField
    private String fullname;
    @DatabaseField
    private int balance;
    /**
     * Held as a long, so a phone number loses any leading zeros or plus sign.
     */
    @DatabaseField
    private long msisdn;
    @DatabaseField
    private int gender;
    @DatabaseField
    private String email;
    @DatabaseField
    private int emailConfirm;
    @DatabaseField
    private Date birthday;
    @DatabaseField
    private String emailNew;
    @DatabaseField
    private int vtype;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getGuestId() {
        return guestId;
    }

    public void setGuestId(int guestId) {
        this.guestId = guestId;
    }

    public int getRegistered() {
        return registered;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public long getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(long msisdn) {
        this.msisdn = msisdn;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getEmailConfirm() {
        return emailConfirm;
    }

    public void setEmailConfirm(int emailConfirm) {
        this.emailConfirm = emailConfirm;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getEmailNew() {
        return emailNew;
    }

    public void setEmailNew(String emailNew) {
        this.emailNew = emailNew;
    }

    public int getVtype() {
        return vtype;
    }

    public void setVtype(int vtype) {
        this.vtype = vtype;
    }
}
