/*
 * Two-value visibility flag for the push-notification permission sheet.
 */
package com.welronor.mysynchrony.accountsummary.alertnotification

enum class PushNotificationPermissionSheetState { Shown, Hidden }
