/*
 * Inline extensions that read the display text of an OWCS content item or section, giving an empty
 * string when attributes or text is null.
 */
package com.welronor.mysynchrony.utils

import com.welronor.onering.owcs.OWCSPageContentResponse

@Suppress("NOTHING_TO_INLINE")
inline fun OWCSPageContentResponse.OWCSPage.OWCSPageSection.OWCSContentBlock.OWCSPageContent.getContentText() :
        String = attributes?.displayText?.toString() ?: ""

@Suppress("NOTHING_TO_INLINE")
inline fun OWCSPageContentResponse.OWCSPage.OWCSPageSection.getSectionText() : String = attributes?.displayText?.toString() ?: ""
