package com.welronor.mysynchrony.cardactivation

/**
 * Screens in Card Activation Flow
 */
sealed class CardActivationScreen {
    /**
     * Steps in the card activation flow.
     */
    data object UpdateIncome : CardActivationScreen()
    data object CardActivation : CardActivationScreen()
}
