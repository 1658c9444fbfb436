/*
 * Sorts a response's promotional purchases into active, expiring and inactive groups and counts
 * them, computing each group lazily on first request and caching it in a field. Active purchases
 * go into activeHash, each flagged true when its expiry date is known and at most 90 days away,
 * and each gets its days-left value written onto it. The expiring list is built from those flags,
 * so getActivePromoList fills activeHash first and then builds the expiring list. Changing the
 * purchases or the reference time after a group is cached does not rebuild it.
 */
package com.welronor.synchronysdk.promopurchases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public final class PromoPurchasesResponse extends BaseSyfResponse {

    /**
     * Cache mapping each active purchase to its expiring-soon flag; null means not yet computed.
     * Keys use PromotionalPurchase's inherited identity equality, so two equal-looking purchase
     * objects are separate entries.
     */
    @Expose
    @SerializedName("activeHash")
    private HashMap<PromotionalPurchase, Boolean> activeHash;

    @Expose
    @SerializedName("expiring_proms")
    private ArrayList<PromotionalPurchase> expiringPromos;

    @Expose
    @SerializedName("inActiveList")
    private ArrayList<PromotionalPurchase> inActiveList;

    @SerializedName("promoCount")
    private Integer promoCount;

    @Expose
    @SerializedName("gpp")
    private ArrayList<PromotionalPurchase> promotionalPurchases;

    /**
     * Reference date for day counting; when null the current date from DateUtils.now() is used.
     */
    private Date time;

    /**
     * Builds the active map and writes each active purchase's days left onto the purchase object
     * itself, so the shared purchase objects change. Each purchase needs a non-null status because
     * equals is called on it.
     */
    private HashMap<PromotionalPurchase, Boolean> filterActivePromos() {
        HashMap<PromotionalPurchase, Boolean> activeHash = new HashMap<>();

        if (promotionalPurchases != null) {
            for (PromotionalPurchase purchase : promotionalPurchases) {
                if (purchase.getPromoStatus().equals("ACTIVE") && !purchase.getPromoStatus().equals("SUPPRESS")) { //Active promos
                    Date now = time == null ? DateUtils.now() : time;
                    Integer daysTillExpire = numOfDaysTillExpire(purchase, now); //Get # of days left

                    purchase.setPromoDaysLeft(daysTillExpire);
                    // Flag promos expiring within 90 days
                    activeHash.put(purchase, daysTillExpire != null && daysTillExpire != -1 && daysTillExpire <= 90);
                }
            }
        }
        return activeHash;
    }

    /**
     * Collects the purchases flagged true in activeHash, building the map first if needed.
     */
    private ArrayList<PromotionalPurchase> filterExpiring() {
        ArrayList<PromotionalPurchase> expiringPurchases = new ArrayList<>();

        if (activeHash == null) { //Ensure activeHash exists
            getActivePromoList();
        }

        if (activeHash != null) {
            for (Map.Entry<PromotionalPurchase, Boolean> entry : activeHash.entrySet()) {
                if (entry.getValue()) {
                    expiringPurchases.add(entry.getKey());
                }
            }
        }

        // Orders ascending by days left, so values 30, 5 and 60 come out as 5, 30, 60; the values
        // were set during filterActivePromos.
        Collections.sort(expiringPurchases, (a, b) -> a.getPromoDaysLeft() - b.getPromoDaysLeft()); //Sort the promos by days left
        return expiringPurchases;
    }

    /**
     * Status comparisons are exact and case-sensitive, so "active" in lower case lands here as
     * inactive.
     */
    private ArrayList<PromotionalPurchase> filterInactive() {
        ArrayList<PromotionalPurchase> purchasesList = new ArrayList<>();

        //Put promos that aren't active or suppressed in purchasesList
        if (promotionalPurchases != null) {
            for (PromotionalPurchase purchase : promotionalPurchases) {
                if (!purchase.getPromoStatus().equals("ACTIVE") && !purchase.getPromoStatus().equals("SUPPRESS")) {
                    purchasesList.add(purchase);
                }
            }
        }

        return purchasesList;
    }

    /**
     * Returns whole days from the reference date to the promo's expiry, or -1 when the promo is
     * null, its expiry string is null or empty, or the string can't be parsed into a Calendar.
     */
    private Integer numOfDaysTillExpire(PromotionalPurchase promo, Date now) {
        int daysTillExpire = -1;

        if (promo == null ||
                StringUtils.isEmpty(promo.getPromoExpDt())) {
            return -1;
        }

        Date end;
        // Both ends are cut to midnight so the time of day can't change the count: at 23:00 with
        // expiry at midnight the next day, the raw gap is 1 hour, which would round to 0, but
        // after truncation the gap is a full day, giving 1.
        now = DateUtils.setCalendarToMidnight(now);
        Calendar endCal = DateUtils.dateStringToCalendar(promo.getPromoExpDt());
        if (endCal != null) {
            endCal = DateUtils.setCalendarToMidnight(endCal);
        }
        if (endCal != null) {
            end = endCal.getTime();
        } else {
            return daysTillExpire;
        }

        // Rounds to the nearest whole day, so a gap one hour short of or over a day gives 1.
        daysTillExpire = (int) Math.round((end.getTime() - now.getTime()) / (double) TimeUnit.DAYS.toMillis(1));

        return daysTillExpire;
    }

    /**
     * Returns a fresh copy of the map's keys, in HashMap order rather than by expiry. The first
     * call also builds the expiring list so both caches are filled together.
     */
    public List<PromotionalPurchase> getActivePromoList() {
        if (activeHash == null) {
            activeHash = filterActivePromos();
            getExpiringPromos();
        }
        Set<PromotionalPurchase> activePromoSet = activeHash.keySet();

        return new ArrayList<>(activePromoSet);
    }

    public List<PromotionalPurchase> getExpiringPromos() {
        if (expiringPromos == null) expiringPromos = filterExpiring();
        return expiringPromos;
    }

    public List<PromotionalPurchase> getInactivePromoList() {
        if (inActiveList == null) inActiveList = filterInactive();
        return inActiveList;
    }

    /**
     * Computes the count once as the active plus inactive sizes; suppressed purchases are in
     * neither group, so they aren't counted. A non-null promoCount is returned as-is.
     */
    public int getPromoCount() {

        if (promoCount != null) return promoCount;

        //Ensure that both in active and active hashes are initialized.
        if (inActiveList == null) {
            getInactivePromoList();
        }
        if (activeHash == null) {
            getActivePromoList();
        }

        promoCount = activeHash.size() + inActiveList.size();

        return promoCount;

    }

    /**
     * Never returns null; a missing list is replaced by an empty one that is stored and returned.
     */
    public List<PromotionalPurchase> getPromotionalPurchases() {
        if (promotionalPurchases == null) promotionalPurchases = new ArrayList<>();
        return promotionalPurchases;
    }

    public Date getTime() {
        return time;
    }

    /**
     * True when any active purchase was flagged in activeHash.
     */
    public boolean hasPromoExpiringSoon() {
        //activeHash takes into account conditions for if a promo is expiring soon.
        if (activeHash == null) {
            getActivePromoList();
        }
        return activeHash.containsValue(true);
    }

    /**
     * Copies the given list; caches already built from the previous purchases are kept.
     */
    public void setPromotionalPurchases(List<PromotionalPurchase> promos) {
        promotionalPurchases = new ArrayList<>(promos);
    }

    public void setTime(Date time) {
        this.time = time;
    }

}
