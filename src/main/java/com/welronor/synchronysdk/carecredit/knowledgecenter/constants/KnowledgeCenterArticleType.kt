/*
 * Lists the article-type strings; each mutable companion property holds its own name as its value.
 */
package com.welronor.synchronysdk.carecredit.knowledgecenter.constants

@Retention(AnnotationRetention.RUNTIME)
annotation class KnowledgeCenterArticleType {
    companion object {
        var NATIVE_CONTENT: String = "NATIVE_CONTENT"
        var MOBILE_APP_FAQ: String = "MOBILE_APP_FAQ"
        var FAQ: String = "FAQ"
        var WEBVIEW: String = "WEBVIEW"
    }


}
