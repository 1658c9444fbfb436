/*
 * Adds an extension that records app-update events as prefixed analytics breadcrumbs.
 */
package com.welronor.mysynchrony.login.welcome.appupdate

import com.welronor.mysynchrony.analytics.AnalyticsHelper

fun AnalyticsHelper.logAppUpdateMessage(msg: String) {
    recordBreadcrumb("App Update - $msg")
}
