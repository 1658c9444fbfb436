/*
 * Gson model of one locator result. Each string field defaults to an empty string, and the
 * supplemental object defaults to a fresh instance, so a key missing from the JSON reads as empty
 * rather than null.
 */
package com.welronor.synchronysdk.gpslocator.services

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * One store the locator found.
 */
@Serializable
class GPSStore {
    @SerializedName("id") @Expose var id: String = ""
    @SerializedName("name") @Expose var name: String = ""
    @SerializedName("latitude") @Expose var latitude: String = ""
    @SerializedName("longitude") @Expose var longitude: String = ""
    /**
     * The snake_case JSON keys reach these camelCase properties only through SerializedName, so
     * the annotation values must match the server's key names exactly.
     */
    @SerializedName("street_address") @Expose var streetAddress: String = ""
    @SerializedName("street_address2") @Expose var streetAddress2: String = ""
    @SerializedName("phone") @Expose var phone: String = ""
    @SerializedName("url") @Expose var url: String = ""
    @SerializedName("city") @Expose var city: String = ""
    @SerializedName("state") @Expose var state: String = ""
    @SerializedName("zipcode") @Expose var zipcode: String = ""
    /**
     * Defaults to a new StoreSupplemental, so for a store without this object
     * storeSupplemental.extraKeywords yields an empty string.
     */
    @SerializedName("store_supplemental") @Expose var storeSupplemental: StoreSupplemental = StoreSupplemental()

    /** Extra data of a store; extraKeywords names its network (auto, home...). */
    @Serializable
    class StoreSupplemental {
        @SerializedName("extra_keywords") @Expose var extraKeywords: String = ""
    }
}
