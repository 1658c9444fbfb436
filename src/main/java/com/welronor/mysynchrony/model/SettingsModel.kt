package com.welronor.mysynchrony.model

/**
 * Mutable holder: enabled starts false and settingValue stays null until assigned.
 */
class SettingsModel {
    var settingIndex = 0
    var enabled = false
    var settingValue: String? = null
}
