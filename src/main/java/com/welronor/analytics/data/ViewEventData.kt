/*
 * Immutable value describing one view event with ten fields; appFirstLogin is the only Boolean.
 */
package com.welronor.analytics.data

data class ViewEventData(
    val eventName: String,
    val accountType: String,
    val pageKind: String,
    val pageFunction: String,
    val pageSubfunction: String,
    val pageName: String,
    val message: String,
    val attr: String,
    val appFirstLogin:Boolean,
    val queryParam: String
)
