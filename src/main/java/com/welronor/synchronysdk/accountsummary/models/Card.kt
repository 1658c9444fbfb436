/*
 * Describes a card's artwork, type and portfolio logo as strings read by Gson, and each field
 * stays null when its key is absent.
 */
package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Card {

    @SerializedName("cardArtId")
    @Expose
    var cardArtId: String? = null

    @SerializedName("cardArtURL")
    @Expose
    var cardArtURL: String? = null

    @SerializedName("cardType")
    @Expose
    var cardType: String? = null

    @SerializedName("portfolioLogo")
    @Expose
    var portfolioLogo: String? = null

}
