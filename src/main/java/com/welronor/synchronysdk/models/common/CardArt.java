package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The Class CardArt.
 */
public class CardArt implements Parcelable {

    @SerializedName("card_art_uri")
    @Expose
    private String cardArtUri;
    @SerializedName("card_name")
    @Expose
    private String cardName;
    /**
     * Unlike the two fields above, this carries no Gson annotations. getFullCardArtUri needs it to
     * resolve relative paths.
     */
    private String cardArtBaseUrl;


    public String getCardArtUri() {
        return cardArtUri;
    }

    public void setCardArtUri(final String cardArtUri) {
        this.cardArtUri = cardArtUri;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(final String cardName) {
        this.cardName = cardName;
    }

    /**
     * Gets the card art base url.
     */
    public String getCardArtBaseUrl() {
        return cardArtBaseUrl;
    }

    /** Sets the card art base url. */
    public void setCardArtBaseUrl(String cardArtBaseUrl) {
        this.cardArtBaseUrl = cardArtBaseUrl;
    }

    /**
     * Gets the full URI of the card art image by prefixing {@link #cardArtUri} with the base url when it is a relative path.
     */
    public String getFullCardArtUri() {
        // Falls back to cardArtUri unchanged when it is null, does not start with "/", or no base
        // url is set.
        String fullCardArtUri = cardArtUri;
        if (cardArtBaseUrl != null && cardArtUri != null && cardArtUri.startsWith("/")) {
            // Plain concatenation: base "b" with "/img/x.png" gives "b/img/x.png". A base ending
            // in "/" yields a double slash.
            fullCardArtUri = cardArtBaseUrl + cardArtUri;
        }
        return fullCardArtUri;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final CardArt cardArt = (CardArt) o;
        // The base url takes part in equality, so the same art with different base urls is
        // unequal.
        return Objects.equals(cardArtUri, cardArt.cardArtUri) && Objects.equals(cardName, cardArt.cardName) &&
                Objects.equals(cardArtBaseUrl, cardArt.cardArtBaseUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cardArtUri, cardName, cardArtBaseUrl);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order uri, name, base url must match the reads in the Parcel constructor.
        dest.writeString(this.cardArtUri);
        dest.writeString(this.cardName);
        dest.writeString(this.cardArtBaseUrl);
    }

    /**
     * Instantiates a new card art.
     */
    public CardArt() {}

    /**
     * Parcelling part
     *
     * @param in the in
     */
    public CardArt(final Parcel in) {
        this.cardArtUri = in.readString();
        this.cardName = in.readString();
        this.cardArtBaseUrl = in.readString();
    }

    /** The Constant CREATOR. */
    public static final Parcelable.Creator<CardArt> CREATOR = new Parcelable.Creator<CardArt>() {

        @Override
        public CardArt createFromParcel(final Parcel source) {
            return new CardArt(source);
        }

        @Override
        public CardArt[] newArray(final int size) {
            return new CardArt[size];
        }
    };

}
