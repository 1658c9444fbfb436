/*
 * Defines a display model for one financing network entry and a factory that builds a fixed
 * catalog of ten entries from Android resources. Each entry holds an id, name, description, link
 * and three drawable resource ids. The factory resolves every string through the given Context
 * when it is called, so the text follows that Context's current configuration. The drawable fields
 * hold only resource ids, which whoever renders the entry must load.
 */
package com.welronor.marketplace.ui.models

import android.content.Context
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.screens.synchronynetwork.SyfNetworkIdentifier

/**
 * id defaults to an empty string, and the three image fields default to 0, which is never a valid
 * Android resource id, so code that builds entries without images must check for 0 before loading
 * a drawable. The factory below passes its arguments by position. Swapping network and
 * description, or any two of the three Int image fields, would still compile but would quietly put
 * the wrong values in those fields.
 */
data class SynchronyNetwork(
    val id: String = "",
    val network: String,
    val description: String,
    val link: String,
    val logo: Int = 0,
    val cardImage: Int = 0,
    val networkImage: Int = 0
) {
    /**
     * Lives in the companion so callers can get the catalog without first having an instance.
     */
    companion object {
        /**
         * Each call does 30 string lookups (three per entry) and returns a newly built list, with
         * nothing cached between calls. Callers that hold the result will not see locale changes
         * until they call it again. Arguments map by position: the first entry gets
         * SyfNetworkIdentifier.CARE_CREDIT.id as id, the care_credit string as network,
         * ic_carecredit_logo as logo, ic_carecredit_card as cardImage and carecreditimage as
         * networkImage.
         */
        fun getHardcodedNetworkComponent(context: Context): List<SynchronyNetwork> {
            // listOf returns a read-only List whose order is exactly the order written here, so
            // any screen that shows the list in order shows entries in this sequence. The trailing
            // commas after each argument list and after the last entry are valid Kotlin syntax.
            return listOf(
                SynchronyNetwork(
                    SyfNetworkIdentifier.CARE_CREDIT.id,
                    context.getString(R.string.care_credit),
                    context.getString(R.string.healthcare_financing_for_you_your_family_and_your_pets),
                    context.getString(R.string.care_credit_link),
                    R.drawable.ic_carecredit_logo,
                    R.drawable.ic_carecredit_card,
                    R.drawable.carecreditimage,
                ),
                SynchronyNetwork(
                    SyfNetworkIdentifier.SYF_HOME.id,
                    context.getString(R.string.synchrony_home),
                    context.getString(R.string.the_network_for_your_home_needs),
                    context.getString(R.string.synchrony_home_link),
                    R.drawable.house_icon,
                    R.drawable.homecard,
                    R.drawable.homeimage,
                ),
                SynchronyNetwork(
                    SyfNetworkIdentifier.SYF_CAR_CARE.id,
                    context.getString(R.string.synchrony_car_care),
                    context.getString(R.string.get_what_you_need_to_keep_your_car_on_the_road),
                    context.getString(R.string.synchrony_car_care_link),
                    R.drawable.ic_automotive,
                    R.drawable.carcarecard,
                    R.drawable.carcareimage,
                ),
                SynchronyNetwork(
                    SyfNetworkIdentifier.SYF_LUXURY.id,
                    context.getString(R.string.synchrony_luxury),
                    context.getString(R.string.make_the_special_jewelry_purchases_you_want_today),
                    context.getString(R.string.synchrony_luxury_link),
                    R.drawable.ic_jewelry,
                    R.drawable.luxurycard,
                    R.drawable.luxuryimage,
                ),
                SynchronyNetwork(
                    SyfNetworkIdentifier.SYF_SEWING_MORE.id,
                    context.getString(R.string.synchrony_sewing_more),
                    context.getString(R.string.get_the_machine_you_need_to_keep_you_crafting),
                    context.getString(R.string.synchrony_sewing_more_link),
                    R.drawable.ic_sewing_more,
                    R.drawable.sewingcard,
                    R.drawable.sewingimage,
                ),
                SynchronyNetwork(
                    SyfNetworkIdentifier.SYF_SPORT.id,
                    context.getString(R.string.synchrony_sport),
                    context.getString(R.string.play_now_and_pay_over_time_for_sports_and_fitness_gear),
                    context.getString(R.string.synchrony_sport_link),
                    R.drawable.ic_power_sports,
                    R.drawable.sportcard,
                    R.drawable.sportimage,
                ),
                SynchronyNetwork(
                    SyfNetworkIdentifier.SYF_MUSIC_SOUND.id,
                    context.getString(R.string.synchrony_music_sound),
                    context.getString(R.string.follow_your_music_passion_today_and_pay_over_time),
                    context.getString(R.string.synchrony_music_sound_link),
                    R.drawable.ic_music_and_sound,
                    R.drawable.musiccard,
                    R.drawable.musicimage,
                ),
                SynchronyNetwork(
                    SyfNetworkIdentifier.SYF_OUTDOORS.id,
                    context.getString(R.string.synchrony_outdoors),
                    context.getString(R.string.gear_up_for_your_next_adventure_and_pay_over_time),
                    context.getString(R.string.synchrony_outdoors_link),
                    R.drawable.ic_power_sports,
                    R.drawable.outdoorscard,
                    R.drawable.outdoorsimage,
                ),
                SynchronyNetwork(
                    SyfNetworkIdentifier.SYF_PROJECT_CARD.id,
                    context.getString(R.string.synchrony_project_card),
                    context.getString(R.string.synchrony_project_card_desc),
                    context.getString(R.string.synchrony_project_card_link),
                    R.drawable.ic_home_improvements,
                    R.drawable.syf_project_card_logo,
                    R.drawable.syf_project_card_image,
                ),
                SynchronyNetwork(
                    SyfNetworkIdentifier.CUTTING_EDGE.id,
                    context.getString(R.string.cutting_edge_card),
                    context.getString(R.string.cutting_edge_card_desc),
                    context.getString(R.string.cutting_edge_link),
                    R.drawable.ic_cutting_edge,
                    R.drawable.cutting_edge_card,
                    R.drawable.cutting_edge_image,
                ),
            )
        }
    }
}
