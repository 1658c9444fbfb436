/*
 * Lists the content-type strings as mutable companion properties on a runtime-retained annotation
 * class.
 */
package com.welronor.synchronysdk.carecredit.knowledgecenter.constants

@Retention(AnnotationRetention.RUNTIME)
annotation class KnowledgeCenterContentType {
    companion object {
        /**
         * Property names do not always match their values, e.g. HEADER holds "CONTENT_HEADER" and
         * VIDEO holds "VIDEO_LINK", so compare against the value.
         */
        var HEADER: String = "CONTENT_HEADER"

        var BODY: String = "CONTENT_BODY"

        var VIDEO: String = "VIDEO_LINK"

        var DEEPLINK: String = "CONTENT_DEEPLINK"

        var EXTERNAL_WEBLINK: String = "EXTERNAL_WEBLINK"

        var INTERNAL_WEBLINK: String = "INTERNAL_WEBLINK"

        var METADATA_DEEPLINK: String = "METADATA_DEEPLINK"

        var METADATA_EXTERNAL_WEBLINK: String = "METADATA_EXTERNAL_WEBLINK"

        var METADATA_INTERNAL_WEBLINK: String = "METADATA_INTERNAL_WEBLINK"

        var FOOTER: String = "CONTENT_FOOTER"

        var FAQ_QUESTION: String = "FAQ_QUESTION"

    }
}
