package com.welronor.mysynchrony.model

/**
 * Mutable holder: enabled starts false and settingName stays null until assigned.
 */
class SettingsModel {
    var settingIcon = 0
    var enabled = false
    var settingName: String? = null
}
