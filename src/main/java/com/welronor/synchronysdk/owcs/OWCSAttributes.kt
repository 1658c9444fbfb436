/*
 * Describes the attributes of one content block, covering FAQ answer and question, video id, link
 * targets and per-platform web links plus nested analytics; Gson builds it through the empty
 * primary constructor.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OWCSAttributes() {
    @SerializedName("answer")
    @Expose
    var answer: String? = null

    @SerializedName("question")
    @Expose
    var question: String? = null

    @SerializedName("videoid")
    @Expose
    var videoId: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("displaytext")
    @Expose
    var displayText: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null

    /**
     * This key is camelCase imageUrl, unlike the all-lowercase keys around it.
     */
    @SerializedName("imageUrl")
    @Expose
    var imageUrl: String? = null

    @SerializedName("androidweblink")
    @Expose
    var androidWeblink: String? = null

    @SerializedName("iosweblink")
    @Expose
    var iosWeblink: String? = null

    @SerializedName("analytics")
    @Expose
    var analytics: OWCSAnalytics? = null

    /**
     * Builds a link-style attribute set in code; answer, question, videoId, iosWeblink and
     * analytics are not set and stay null, and every argument must be non-null.
     */
    constructor(
        title: String,
        displayText: String,
        type: String,
        url: String,
        imageUrl: String,
        androidWeblink: String
    ): this() {
        this.title = title;
        this.displayText = displayText;
        this.type = type;
        this.url = url;
        this.imageUrl = imageUrl;
        this.androidWeblink = androidWeblink;
    }
}
