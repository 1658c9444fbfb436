/*
 * Holds whether a favorite notification is shown and which of three favorite states it reports.
 * Getters map that state to a string resource and a drawable resource. The companion exposes
 * shared preset instances, and its default is a hidden unfavorite state.
 */
package com.welronor.marketplace.ui.screens.favorites

import com.welronor.marketplace.ui.R

data class FavoriteNotificationState(
    val isVisible: Boolean,
    val favoriteState: OfferFavoriteState,
) {

    /**
     * Null for EXPIRED and UNFAVORITE, so only a FAVORITE notification has an action label.
     */
    val ctaText: Int?
        get() = when(favoriteState) {
            OfferFavoriteState.EXPIRED -> null
            OfferFavoriteState.FAVORITE -> R.string.view_list
            OfferFavoriteState.UNFAVORITE -> null
        }
    val icon: Int
        get() = when(favoriteState) {
            OfferFavoriteState.FAVORITE -> R.drawable.ic_tick_black
            OfferFavoriteState.UNFAVORITE -> R.drawable.ic_close_black
            OfferFavoriteState.EXPIRED -> R.drawable.ic_circle_exclamation
        }

    val text: Int
        get() = when(favoriteState) {
            OfferFavoriteState.FAVORITE -> R.string.offer_saved
            OfferFavoriteState.UNFAVORITE -> R.string.offer_unsaved
            OfferFavoriteState.EXPIRED -> R.string.expired_offers_notice
        }

    companion object {
        private val favoriteInstance = FavoriteNotificationState(
            isVisible = true,
            favoriteState = OfferFavoriteState.FAVORITE
        )
        private val unfavoriteInstance = FavoriteNotificationState(
            isVisible = true,
            favoriteState = OfferFavoriteState.UNFAVORITE
        )

        private val expiredInstance = FavoriteNotificationState(
            isVisible = true,
            favoriteState = OfferFavoriteState.EXPIRED
        )
        /**
         * Copies the unfavorite preset with isVisible false, so a hidden default still resolves
         * icon and text to the unfavorite resources.
         */
        private val defaultInstance = unfavoriteInstance.copy(
            isVisible = false
        )
        /**
         * Each getter returns the same shared instance every time; callers change values with
         * copy.
         */
        val favoriteState get() =
            favoriteInstance
        val unfavoriteState get() =
            unfavoriteInstance
        val expired get() =
            expiredInstance
        val default get() =
            defaultInstance
    }
    /**
     * Adding a constant makes each exhaustive when above fail to compile until it maps the new
     * value.
     */
    enum class OfferFavoriteState {
        FAVORITE,
        UNFAVORITE,
        EXPIRED
    }
}
