package com.welronor.mysynchrony.makepayment

import com.welronor.mysynchrony.domain.Money

sealed interface AmountOption {

    val amountData: Any?

    val title: String

    val subtitle: String?

    val isSelected: Boolean

    val showSubtitleAfterSelection: Boolean // used toggle showing subtitle after user selects an option

    // subtitle should be shown only if it exist
    // and the selected item is set to display subtitle after selected
    fun shouldShowSubtitle(): Boolean = if (showSubtitleAfterSelection) {
        subtitle != null && isSelected
    } else {
        subtitle != null
    }

    /**
     * Returns a copy with only isSelected changed; the receiver itself is left untouched.
     */
    fun withSelected(isSelected: Boolean): AmountOption

    data class Other(
        override val title: String,
        override val subtitle: String? = null,
        override val isSelected: Boolean,
        val amount: Money,
        override val amountData: Any? = null,
        override val showSubtitleAfterSelection: Boolean = false
    ) : AmountOption {
        override fun withSelected(isSelected: Boolean) = copy(isSelected = isSelected)
    }

    /**
     * Unlike Other, this carries no Money amount of its own.
     */
    data class Fixed(
        override val title: String,
        override val subtitle: String? = null,
        override val isSelected: Boolean,
        override val amountData: Any? = null,
        override val showSubtitleAfterSelection: Boolean = false
    ) : AmountOption {
        override fun withSelected(isSelected: Boolean) = copy(isSelected = isSelected)
    }
}
