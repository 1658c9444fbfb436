/*
 * Parcelable screen arguments for the web wrapper: title, URL, close-confirm flag and an optional
 * injected script.
 */
package com.welronor.mysynchrony.mfe

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MfeDetails(
    val title: String,
    val url: String,
    val showCloseConfirm: Boolean = false,
    val jsContent: String? = null
) : Parcelable
