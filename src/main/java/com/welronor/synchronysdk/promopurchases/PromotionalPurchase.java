/*
 * Holds one promotional purchase as read from JSON, with the description, amounts, dates and
 * status all kept as strings. The days-left value is not only read from JSON:
 * PromoPurchasesResponse overwrites it for active purchases using the expiry string. The class
 * defines no equals or hashCode, so hashed collections treat each instance as distinct.
 */
package com.welronor.synchronysdk.promopurchases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionalPurchase {
    @Expose
    @SerializedName("promo_desc")
    private String promoDesc;

    @Expose
    @SerializedName("init_purch_amt")
    private String initPurchAmt;

    /**
     * Null until set from JSON or by PromoPurchasesResponse, which stores -1 when the expiry date
     * is missing or unparseable.
     */
    @Expose
    @SerializedName("promo_days_left")
    private Integer promoDaysLeft;

    @Expose
    @SerializedName("promo_bal")
    private String promoBal;

    @Expose
    @SerializedName("init_purch_dt")
    private String initPurchDt;

    /**
     * Compared exactly against "ACTIVE" and "SUPPRESS" when purchases are grouped.
     */
    @Expose
    @SerializedName("promo_status")
    private String promoStatus;

    /**
     * Parsed by DateUtils.dateStringToCalendar to count days left; null or empty counts as
     * unknown.
     */
    @Expose
    @SerializedName("promo_exp_dt")
    private String promoExpDt;

    /**
     * Gives Gson a no-arg constructor to use when creating instances.
     */
    public PromotionalPurchase() {

    }

    public String getInitPurchAmt() {
        return initPurchAmt;
    }

    public String getInitPurchDt() {
        return initPurchDt;
    }

    public String getPromoBal() {
        return promoBal;
    }

    public Integer getPromoDaysLeft() {
        return promoDaysLeft;
    }

    public String getPromoDesc() {
        return promoDesc;
    }

    public String getPromoExpDt() {
        return promoExpDt;
    }

    public String getPromoStatus() {
        return promoStatus;
    }

    public void setInitPurchAmt(String initPurchAmt) {
        this.initPurchAmt = initPurchAmt;
    }

    public void setInitPurchDt(String initPurchDt) {
        this.initPurchDt = initPurchDt;
    }

    public void setPromoBal(String promoBal) {
        this.promoBal = promoBal;
    }

    public void setPromoDaysLeft(Integer promoDaysLeft) {
        this.promoDaysLeft = promoDaysLeft;
    }

    public void setPromoDesc(String promoDesc) {
        this.promoDesc = promoDesc;
    }

    public void setPromoExpDt(String promoExpDt) {
        this.promoExpDt = promoExpDt;
    }

    public void setPromoStatus(String promoStatus) {
        this.promoStatus = promoStatus;
    }

    /**
     * Leaves promoDaysLeft null; it is filled only when the purchase is grouped as active.
     */
    public PromotionalPurchase(String promoStatus, String promoDesc, String promoBal, String promoExpDt, String initPurchAmt, String initPurchDt) {
        this.promoStatus = promoStatus;
        this.promoDesc = promoDesc;
        this.promoBal = promoBal;
        this.promoExpDt = promoExpDt;
        this.initPurchAmt = initPurchAmt;
        this.initPurchDt = initPurchDt;
    }
}
