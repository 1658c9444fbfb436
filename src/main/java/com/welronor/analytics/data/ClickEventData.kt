/*
 * Immutable value holding seven string fields that describe one click event.
 */
package com.welronor.analytics.data

data class ClickEventData(
    val eventName:String,
    val pageKind: String,
    val pageFunction: String,
    val pageName: String,
    val message: String,
    val type: String,
    val title: String
)
