/*
 * Bundles a locator button title, landscape and portrait images, an Android map image and two
 * URLs, one for the pre-login state and one for post-login; Gson leaves any missing key null.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarketplaceStoreLocator {
    @SerializedName("locator_button_title")
    @Expose
    var locatorButtonTitle: String? = null

    @SerializedName("locator_image_landscape")
    @Expose
    var locatorImageLandscape: String? = null

    @SerializedName("locator_image_portrait")
    @Expose
    var locatorImagePortrait: String? = null

    @SerializedName("locator_url_postlogin")
    @Expose
    var locatorUrlPostLogin: String? = null

    @SerializedName("locator_url_prelogin")
    @Expose
    var locatorUrlPreLogin: String? = null

    @SerializedName("map_image_android")
    @Expose
    var mapImageAndroid: String? = null
}
