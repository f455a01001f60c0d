/*
 * Holds a promo code with its id, title and text, read-only; it is neither a table nor Parcelable.
 */
package com.allator.data.beans;

/** A place's promo code offered to the user. */
public class PromoCode {
    private int codeId;
    private String code;
    private String promoTitle;
    private String promoText;

    public int getCodeId() {
        return codeId;
    }

    public String getCode() {
        return code;
    }

    public String getPromoTitle() {
        return promoTitle;
    }

    public String getPromoText() {
        return promoText;
    }
}
