/*
 * Runs a payment-amount sheet where the user either picks one of the given amount options or
 * switches to typing an "other" amount. The chosen option ends up in a Confirmed state that the
 * screen observes. All state lives in one MutableStateFlow of UiState, exposed read-only as
 * uiState, and every change enters through onAction. A non-Other pick is confirmed at once, or,
 * when requireSelectionConfirmation is set, only marked selected until the confirm-button action
 * arrives. Typed other amounts are reformatted on each change and checked against validationRules
 * before they can be confirmed.
 */
package com.welronor.mysynchrony.makepayment

import com.welronor.mysynchrony.domain.Money
import com.welronor.mysynchrony.makepayment.AmountOption.Other
import com.welronor.mysynchrony.makepayment.PaymentAmountViewModel.UiState.PaymentAmountSheetContent.EnterOtherAmount
import com.welronor.mysynchrony.makepayment.PaymentAmountViewModel.UiState.PaymentAmountSheetContent.SelectPaymentAmount
import com.welronor.mysynchrony.makepayment.autopay.AutoPayPaymentAmountAnalytics
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.VisibilityState
import com.welronor.mysynchrony.utils.containsDigit
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * selectedAmountOption and amountOptions only seed the initial state; every later read goes
 * through mutableUiState.
 */
class PaymentAmountViewModel @Inject constructor(
    private val session: Session,
    private val validationRules: List<ValidationRule>,
    private val requireSelectionConfirmation: Boolean = false,
    private val otherAmountSubtext: String? = null,
    selectedAmountOption: AmountOption?,
    amountOptions: List<AmountOption>,
    val autoPayPaymentAmountAnalytics: AutoPayPaymentAmountAnalytics,
) {

    companion object {}

    /**
     * Each action maps to exactly one handler in onAction.
     */
    sealed class Action {
        data object OtherAmountConfirm : Action()
        data class AmountOptionSelected(val amountOption: AmountOption) : Action()
        data class OtherAmountTextChanged(val value: String) : Action()
        data object ExitEnterOtherAmount : Action()
        data object AmountOptionConfirmButtonClick : Action()
    }

    /**
     * Nothing shown here sets amountConfirmedState back to Unconfirmed once it is Confirmed.
     */
    data class UiState(
        private val amountOptions: List<AmountOption>,
        val selectedAmountOption: AmountOption?,
        val currentContent: PaymentAmountSheetContent,
        val amountConfirmedState: AmountConfirmedState = AmountConfirmedState.Unconfirmed,
        val requireSelectionConfirmation: Boolean
    ) {

        val options: List<AmountOption> get() = amountOptions

        fun hasSelectedAmountOption() = selectedAmountOption != null

        sealed class AmountConfirmedState {
            data object Unconfirmed : AmountConfirmedState()
            /**
             * For an Other option, this carries the amount that was entered.
             */
            data class Confirmed(val amountOption: AmountOption) : AmountConfirmedState()
        }

        sealed class PaymentAmountSheetContent {
            data object SelectPaymentAmount : PaymentAmountSheetContent()
            data class EnterOtherAmount(
                val textFieldValue: String = "\$0",
                val errorState: VisibilityState<String> = VisibilityState.Hidden,
                val subText: String? = null
            ) : PaymentAmountSheetContent() {
                // Derived from the other fields, so it is not part of equals/copy
                val isSubTextVisible: Boolean = subText != null || errorState is VisibilityState.Shown
            }
        }
    }

    /**
     * The sheet always starts on the option list with nothing confirmed.
     */
    private val mutableUiState = MutableStateFlow(
        UiState(
            amountOptions = amountOptions,
            selectedAmountOption = selectedAmountOption,
            currentContent = SelectPaymentAmount,
            requireSelectionConfirmation = requireSelectionConfirmation
        )
    )

    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * Keeps only digits and dots, groups the integer part and cuts decimals to two places:
     * "$1234.567" becomes "$1,234.56". An unparsable or overflowing integer part gives "$0". The
     * "%,d" grouping always uses commas, whatever the default locale.
     */
    private fun formatAmount(input: String): String {
        // Dropping "$" and commas lets already formatted text such as "$1,234" parse again.
        val digitsAndDecimal = input.filter { it.isDigit() || it == '.' }

        val parts = digitsAndDecimal.split(".")
        // An empty integer part fails to parse, so ".5" gives "$0".
        val integerPart = parts[0].toLongOrNull()
        return if (integerPart != null) {
            val formattedInteger = String.format(Locale.US, "%,d", integerPart)

            // Decimals stay as text, so "1." keeps its trailing dot as "$1." and "1.5" stays
            // "$1.5".
            val decimalPart = parts.getOrNull(1)?.take(2)

            buildString {
                append("\$")
                append(formattedInteger)
                if (decimalPart != null) {
                    append(".")
                    append(decimalPart)
                }
            }
        } else {
            "\$0"
        }
    }

    /**
     * Builds Money from the dollars and up to two decimal digits, padding a missing decimal part
     * with "00", so "$12" becomes "12.00". The result is written into the current EnterOtherAmount
     * content and also returned. Fails unless the sheet is showing EnterOtherAmount.
     */
    private fun validateOtherAmount(input: String): VisibilityState<String> {
        val content = mutableUiState.value.currentContent as? EnterOtherAmount
            ?: error("Required value was null.")
        val digitsAndDecimal = input.filter { it.isDigit() || it == '.' }

        val parts = digitsAndDecimal.split(".")
        val dollars = parts[0]
        val decimal = parts.getOrNull(1)?.take(2)
        val money = Money("$dollars.${decimal ?: "00"}")

        // Rules run in list order and the first failing rule returns at once, so only its message
        // is shown.
        validationRules.forEach { rule ->
            if (!rule.rule(money)) return VisibilityState.Shown(rule.errorMessage).also { error ->
                mutableUiState.update {
                    it.copy(
                        currentContent = content.copy(
                            errorState = error,
                        )
                    )
                }
            }
        }

        // Passing every rule replaces any earlier error with Hidden.
        return VisibilityState.Hidden.also { error ->
            mutableUiState.update {
                it.copy(
                    currentContent = content.copy(
                        errorState = error,
                    )
                )
            }
        }
    }

    private fun selectAmountOption(amountOption: AmountOption) {
        if (amountOption is Other) {
            mutableUiState.update {
                it.copy(
                    currentContent = EnterOtherAmount(
                        textFieldValue = if (amountOption.amount == Money("0.00")) "\$0" else amountOption.amount.toString(),
                        subText = otherAmountSubtext
                    )
                )
            }
        } else {
            if (requireSelectionConfirmation) {
                // Every option equal to the picked one is replaced by its selected copy, and all
                // others are unselected, so at most one distinct option shows as checked.
                amountOption.withSelected(true).let { checkedAmountOption ->
                    val newOptions = mutableUiState.value.options.map { option ->
                        if (option == amountOption) checkedAmountOption else option.withSelected(false)
                    }
                    mutableUiState.update {
                        it.copy(
                            amountOptions = newOptions,
                            selectedAmountOption = checkedAmountOption
                        )
                    }
                }
            } else {
                // Without the confirmation step, a pick is confirmed at once and
                // selectedAmountOption is left unchanged.
                mutableUiState.update {
                    it.copy(
                        amountConfirmedState = UiState.AmountConfirmedState.Confirmed(amountOption)
                    )
                }
            }
        }
    }

    private fun confirmOtherAmount() {
        val content = mutableUiState.value.currentContent as? EnterOtherAmount
            ?: error("Required value was null.")
        // Validation updates errorState itself, so a failure needs no further handling here:
        // nothing is confirmed and the error stays visible.
        val validateOtherAmount = validateOtherAmount(content.textFieldValue)
        if (validateOtherAmount is VisibilityState.Hidden) {
            // single throws unless the options hold exactly one Other; the options list itself
            // keeps the old Other amount.
            val other = mutableUiState.value.options.single { it is Other } as Other
            // The amount is built from the displayed text, including "$" and commas.
            other.copy(amount = Money(content.textFieldValue)).let {
                mutableUiState.update { state ->
                    state.copy(
                        selectedAmountOption = it,
                        amountConfirmedState = UiState.AmountConfirmedState.Confirmed(it)
                    )
                }
            }
        }
    }

    /**
     * Each change rebuilds EnterOtherAmount, so any error shown by an earlier confirm attempt is
     * cleared while typing.
     */
    private fun updateOtherAmountText(newValue: String) {
        val content = mutableUiState.value.currentContent as? EnterOtherAmount
            ?: error("Required value was null.")
        val previousValue = content.textFieldValue
        // Invalid input keeps the previous text; at most two decimal places are accepted
        val formattedAmount = try {
            when {
                // Deleting every digit resets the field to "$0".
                newValue.containsDigit().not() -> "\$0"
                // Typing a 0 after the default "$0" collapses back to "$0".
                newValue == "\$00" -> "\$0"
                // A second dot is rejected and the previous text is kept.
                newValue.count { it == '.' } > 1 -> previousValue
                newValue.endsWith(',') -> previousValue
                // Text without a dot is regrouped, for example "$1,2345" becomes "$12,345".
                !newValue.contains('.') -> {
                    formatAmount(newValue)
                }

                // More than two decimals are rejected, so "$1.234" keeps the previous text. Text
                // with a dot and at most two decimals is kept exactly as typed and is not
                // regrouped.
                newValue.split('.').lastOrNull()?.length ?: 0 > 2 -> previousValue
                else -> newValue
            }
        } catch (e: Exception) {
            // Any exception thrown while formatting also keeps the previous text.
            previousValue
        }
        mutableUiState.update {
            it.copy(
                currentContent = EnterOtherAmount(
                    textFieldValue = formattedAmount,
                    subText = otherAmountSubtext
                )
            )
        }
    }

    /**
     * This is the only entry point that changes state from outside.
     */
    fun onAction(action: Action) = with(action) {
        when (this) {
            is Action.OtherAmountConfirm -> confirmOtherAmount()
            is Action.AmountOptionSelected -> selectAmountOption(amountOption)
            is Action.OtherAmountTextChanged -> updateOtherAmountText(value)
            is Action.ExitEnterOtherAmount -> mutableUiState.update {
                // The typed text is dropped, because choosing Other again rebuilds the entry
                // content from the option's amount.
                it.copy(currentContent = SelectPaymentAmount)
            }
            is Action.AmountOptionConfirmButtonClick -> {
                // Fails when the confirm button is used before any option has been selected.
                val selectedAmountOption = mutableUiState.value.selectedAmountOption
                    ?: error("Required value was null.")
                mutableUiState.update { it.copy(amountConfirmedState = UiState.AmountConfirmedState.Confirmed(selectedAmountOption)) }
            }
        }
    }
}
