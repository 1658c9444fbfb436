/*
 * Serializable page-list response whose JSON key "Pages" holds entries with an optional name, id
 * and URL.
 */
package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OWCSPageResponse(
    @SerialName("Pages") var pages: ArrayList<OWCSPageProperties>? = null
) {
    /**
     * Every field defaults to null, so a page entry missing any key still decodes.
     */
    @Serializable
    data class OWCSPageProperties(
        var name: String? = null,
        var pageId: Long? = null,
        var url: String? = null
    )
}
