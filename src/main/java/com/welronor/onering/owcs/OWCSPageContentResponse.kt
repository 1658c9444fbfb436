/*
 * Decodes a page-content JSON payload with kotlinx.serialization into a four-level tree of page,
 * sections, content blocks and contents, where every level carries its own OWCSAttributes value.
 */
package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the top-level key is renamed, and the null default makes it optional, so a payload without
 * "Page" decodes to page = null.
 */
@Serializable
data class OWCSPageContentResponse(
        @SerialName("Page")
        val page: OWCSPage? = null
) {
    @Serializable
    data class OWCSPage(var name: String? = null,
                        var attributes: OWCSAttributes? = null,
                        var sections: ArrayList<OWCSPageSection>? = null) {
        /**
         * Nested properties have no SerialName, so their JSON keys must match the property names
         * exactly, for example "contentBlocks".
         */
        @Serializable
        data class OWCSPageSection(var name: String? = null,
                                   var contentBlocks: ArrayList<OWCSContentBlock>? = null,
                                   var attributes: OWCSAttributes? = null) {
            @Serializable
            data class OWCSContentBlock(var name: String? = null,
                                        var attributes: OWCSAttributes? = null,
                                        var contents: ArrayList<OWCSPageContent>? = null) {
                /**
                 * This is the leaf level, with no further list beneath it.
                 */
                @Serializable
                data class OWCSPageContent(var name: String? = null,
                                           var attributes: OWCSAttributes? = null)
            }
        }
    }
}
