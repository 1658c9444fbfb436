/*
 * Lists the quick-link kinds and pairs each one with a drawable resource for its icon and a string
 * resource for its label. UI code can then render a link from its type alone.
 */
package com.welronor.mysynchrony.accountsummary.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welronor.mysynchrony.R

enum class QuickLinkType(
    @DrawableRes val iconRes: Int,
    @StringRes val textRes: Int
) {
    /**
     * Shares its label string with the credit-limit card in QuickActionCardDetails but uses a
     * different icon.
     */
    CREDIT_LIMIT_INCREASE(
        R.drawable.ic_quick_links_credit_increase,
        R.string.request_credit_limit_increase
    ),
    MANAGE_CARD_HOLDERS(
        R.drawable.ic_quick_links_user,
        R.string.manage_cardholders_label
    ),
    CHANGE_DUE_DATE(
        R.drawable.ic_quick_links_change_payment_date,
        R.string.change_due_date_label
    ),
    DIGITAL_WALLETS(
        R.drawable.ic_quick_links_wallet,
        R.string.digital_wallets_label
    ),
    FREEZE_CARD(
        R.drawable.ic_quick_links_freeze,
        R.string.freeze_card
    ),
    ACTIVATE_CARD(
        R.drawable.ic_quick_links_activate,
        R.string.activate_card_label
    ),
    VIEW_ALL(
        R.drawable.ic_quick_links_view_all,
        R.string.view_all_label
    )
}
