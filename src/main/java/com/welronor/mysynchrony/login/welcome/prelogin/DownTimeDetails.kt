/*
 * Holds a downtime notice's text, two buttons each switched by a flag, and a flag for blocking
 * login.
 */
package com.welronor.mysynchrony.login.welcome.prelogin

/**
 * Only the two action URLs may be null.
 */
data class DownTimeDetails(
    val downTimeType: String,
    val title: String,
    val description: String,
    val isPrimaryButton: Boolean,
    val primaryButtonText: String,
    val primaryButtonAction: String,
    val primaryActionUrl: String?,
    val isSecondaryButton: Boolean,
    val secondaryButtonText: String,
    val secondaryButtonAction: String,
    val secondaryActionUrl: String?,
    val preventLogin: Boolean,
)
