package com.welronor.mysynchrony.accountsummary.alertnotification;

// Empty placeholder class.
public final class AlertNotificationsPlaceholder {
}
