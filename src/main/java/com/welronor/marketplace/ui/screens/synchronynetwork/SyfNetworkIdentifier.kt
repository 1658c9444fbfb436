/*
 * Pairs each constant with a lowercase string id. For several entries the id is not the constant's
 * lowercased name, so code that matches incoming strings has to compare against id, not name.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

enum class SyfNetworkIdentifier(val id: String) {
    CARE_CREDIT("carecredit"),
    SYF_HOME("synchrony_home"),
    SYF_CAR_CARE("synchrony_car_care"),
    SYF_LUXURY("synchrony_luxury"),
    SYF_SEWING_MORE("synchrony_sewing_more"),
    SYF_SPORT("synchrony_sport"),
    SYF_MUSIC_SOUND("synchrony_music_sound"),
    SYF_OUTDOORS("synchrony_outdoors"),
    SYF_PROJECT_CARD("synchrony_project_card"),
    CUTTING_EDGE("cutting_edge"),
    MAIN_ACTION("main_action"),
    SECONDARY_ACTION("secondary_action"),
    TERTIARY_ACTION("tertiary_action")
}
