/*
 * Holds one marketplace product tile as Gson fills it from JSON: each property is bound to a
 * snake_case key by @SerializedName, and any key missing from the payload leaves its property
 * null.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarketplaceProductTiles {
    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("image_detail")
    @Expose
    var imageDetail: String? = null

    @SerializedName("image_overlay")
    @Expose
    var imageOverlay: String? = null

    /**
     * The word order flips between key and property: JSON image_landscape lands in landscapeImage,
     * and image_portrait lands in portraitImage.
     */
    @SerializedName("image_landscape")
    @Expose
    var landscapeImage: String? = null

    @SerializedName("logo")
    @Expose
    var logo: String? = null

    @SerializedName("image_portrait")
    @Expose
    var portraitImage: String? = null

    @SerializedName("sub_image_detail")
    @Expose
    var subImageDetail: String? = null

    @SerializedName("sub_image_detail_description")
    @Expose
    var subImageDetailDescription: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null
}
