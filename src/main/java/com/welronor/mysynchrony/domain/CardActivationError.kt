/*
 * Closed set of card activation errors, each a singleton holding a title string resource, a
 * description string resource and an icon drawable resource. Because the sealed parent is
 * Parcelable, any of these errors can be stored in a Bundle or saved state.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable
import com.welronor.mysynchrony.R
import kotlinx.parcelize.Parcelize

sealed class CardActivationError(val title: Int, val description: Int, val icon: Int) : Parcelable {
    /**
     * Only this case uses the alert icon; the other two both show the close icon.
     */
    @Parcelize
    data object ActivateCardUnableToLoad : CardActivationError(R.string.card_activation_header_unable_to_load_text, R.string.card_activation_literal_unable_to_load_text, R.drawable.ic_alert_circle_error)

    @Parcelize
    data object NoCardsRequireActivation : CardActivationError(R.string.card_activation_header_no_cards_require_activation_text, R.string.card_activation_literal_no_cards_require_activation_text, R.drawable.ic_close)

    @Parcelize
    data object CardAlreadyActivated : CardActivationError(R.string.card_activation_header_card_already_activated_text, R.string.card_activation_literal_card_already_activated_text, R.drawable.ic_close)
}
