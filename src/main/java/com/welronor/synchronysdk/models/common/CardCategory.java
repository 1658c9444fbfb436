package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Offerings related to category of the api.
 */
public class CardCategory implements Parcelable {

    /**
     * Keys such as "card-type" and "Offer-Category" are not valid Java names and are
     * case-sensitive, so the annotations must keep their exact spelling.
     */
    @SerializedName("card-type")
    @Expose
    private String cardType;
    /**
     * Stored as a String and parsed only in isSetpay, so the raw value survives parcelling
     * unchanged.
     */
    @SerializedName("setpay")
    @Expose
    private String setpay;
    @SerializedName("Offer-Category")
    @Expose
    private String offerCategory;
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("network")
    @Expose
    private String network;

    /**
     * Gets the card type.
     *
     * @return the card type
     */
    public String getCardType() {
        return this.cardType;
    }

    /**
     * Sets the card type.
     *
     * @param cardType the new card type
     */
    public void setCardType(final String cardType) {
        this.cardType = cardType;
    }

    /**
     * Gets the setpay.
     *
     * @return the setpay
     */
    public boolean isSetpay() {
        // Boolean.parseBoolean is true only for "true" in any letter case. null, "1", "yes" or "Y"
        // all give false.
        return Boolean.parseBoolean(setpay);
    }

    /**
     * Sets the setpay.
     *
     * @param setpay the new setpay
     */
    public void setSetpay(final String setpay) {
        // The setter takes the raw string, not a boolean, so setSetpay("TRUE") makes isSetpay
        // return true.
        this.setpay = setpay;
    }

    /**
     * Gets the offer category.
     *
     * @return the offer category
     */
    public String getOfferCategory() {
        return this.offerCategory;
    }

    /**
     * Sets the offer category.
     *
     * @param offerCategory the new offer category
     */
    public void setOfferCategory(final String offerCategory) {
        this.offerCategory = offerCategory;
    }

    /**
     * Gets the platform.
     *
     * @return the platform
     */
    public String getPlatform() {
        return this.platform;
    }

    /**
     * Sets the platform.
     *
     * @param platform the new platform
     */
    public void setPlatform(final String platform) {
        this.platform = platform;
    }

    /**
     * Gets the network.
     *
     * @return the network
     */
    public String getNetwork() {
        return this.network;
    }

    /**
     * Sets the network.
     *
     * @param network the new network
     */
    public void setNetwork(final String network) {
        this.network = network;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Five strings are written in field order, and the Parcel constructor reads them back in
        // the same order, so adding a field means changing both.
        dest.writeString(this.cardType);
        dest.writeString(this.setpay);
        dest.writeString(this.offerCategory);
        dest.writeString(this.platform);
        dest.writeString(this.network);
    }

    /**
     * Instantiates a new card category.
     */
    public CardCategory() {
    }

    /**
     * Parcelling part
     *
     * @param in the in
     */
    public CardCategory(final Parcel in) {
        // Reads must mirror writeToParcel exactly. An out-of-order read silently shifts values
        // between fields.
        this.cardType = in.readString();
        this.setpay = in.readString();
        this.offerCategory = in.readString();
        this.platform = in.readString();
        this.network = in.readString();
    }

    /** The Constant CREATOR. */
    public static final Parcelable.Creator<CardCategory> CREATOR = new Parcelable.Creator<CardCategory>() {
        @Override
        public CardCategory createFromParcel(final Parcel source) {
            return new CardCategory(source);
        }

        @Override
        public CardCategory[] newArray(final int size) {
            return new CardCategory[size];
        }
    };
}
