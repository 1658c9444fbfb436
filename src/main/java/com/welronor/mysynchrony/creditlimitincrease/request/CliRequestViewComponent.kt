/*
 * Inflates the request form, attaches a CurrencyFormatTextWatcher to both amount inputs, and on
 * submit dispatches one event with the typed desired limit, the typed income and the displayed
 * current limit. Each render applies a state in order: the loading dialog, then the field
 * validation errors, then an optional error dialog. Both the showing and the dismissal of that
 * dialog are reported back through dispatch.
 */
package com.welronor.mysynchrony.creditlimitincrease.request

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.architecture.MySynchronyViewComponent
import com.welronor.mysynchrony.databinding.FragmentCliRequestBinding
import com.welronor.mysynchrony.utils.CurrencyFormatTextWatcher
import com.welronor.mysynchrony.utils.dialog.SyfDialog
import com.welronor.mysynchrony.utils.isNotNullOrEmpty
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.utils.FormattingUtils

class CliRequestViewComponent(inflater: LayoutInflater, container: ViewGroup?,
                              private val dispatch: (Event) -> Event) : MySynchronyViewComponent<CliRequestState>() {

    /**
     * Inflated with attachToParent false, so the root is not added to container here.
     */
    override val binding = FragmentCliRequestBinding.inflate(inflater, container, false)

    init {
        binding.editTextDesiredLimit.addTextChangedListener(CurrencyFormatTextWatcher(binding.editTextDesiredLimit, false))
        binding.editTextAnnualNetIncome.addTextChangedListener(CurrencyFormatTextWatcher(binding.editTextAnnualNetIncome, false))

        // The third value is the subtitle text, which renderForm fills with the formatted current
        // limit, so the event carries that formatted string rather than state.currentLimit itself.
        binding.submitButton.setOnClickListener {
            dispatch(
                CliRequestEvent.RequestIncreaseClicked(
                    binding.editTextDesiredLimit.text.toString(),
                    binding.editTextAnnualNetIncome.text.toString(),
                    binding.subtitleText.text.toString()
                )
            )
        }
    }


    override fun render(state: CliRequestState) {
        with(binding) {
            showDialog(state.loading)
            renderForm(this, state)
            showErrorDialog(state)
        }
    }

    private fun renderForm(binding: FragmentCliRequestBinding, state: CliRequestState) {
        binding.subtitleText.text = FormattingUtils.getFormattedAmount(state.currentLimit)
        // Emptiness takes precedence: an empty desired limit shows the "enter desired limit" error
        // even when isDesiredLimitGreater is also false, and the "less" error appears only for a
        // non-empty value.
        if (!state.isDesiredLimitNotEmpty) {
            binding.secondInputLayout.apply {
                isErrorEnabled = true
                error = getString(R.string.enter_desired_limit)
                binding.secondTitleText.visibility = View.GONE
                binding.secondIconImage.visibility = View.VISIBLE
            }
        } else if (!state.isDesiredLimitGreater) {
            binding.secondInputLayout.apply {
                isErrorEnabled = true
                error = getString(R.string.error_message_desired_limit_less)
                binding.secondTitleText.visibility = View.GONE
                binding.secondIconImage.visibility = View.VISIBLE
            }
        } else {
            // Disabling the error hides its text, and the title and icon swap back so only one of
            // them is visible at a time.
            binding.secondInputLayout.isErrorEnabled = false
            binding.secondTitleText.visibility = View.VISIBLE
            binding.secondIconImage.visibility = View.GONE
        }

        // Income has a single check, so any invalid value shows the same "enter annual income"
        // message.
        if (state.isAnnualNetIncomeValid) {
            binding.firstInputLayout.isErrorEnabled = false
            binding.titleText.visibility = View.VISIBLE
            binding.iconImage.visibility = View.GONE
        } else {
            binding.firstInputLayout.apply {
                isErrorEnabled = true
                error = getString(R.string.enter_annual_income)
                binding.titleText.visibility = View.GONE
                binding.iconImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * This runs on every render, so a new dialog is built whenever the flag is set and the message
     * is non-empty. A null or empty message shows nothing even when the flag is true.
     */
    private fun showErrorDialog(state: CliRequestState) {
        if (state.showErrorMessageDialog && state.errorMessage.isNotNullOrEmpty()) {
            // The cast throws ClassCastException unless the context is a FragmentActivity.
            val fragmentManager = (requireContext() as FragmentActivity).supportFragmentManager
            val dialog = SyfDialog.newInstance(
                SyfDialog.Config(
                    body = state.errorMessage,
                    positiveButtonText = getString(R.string.ok),
                    positiveButtonClickListener = {
                        it.dismiss()
                        dispatch(CliRequestEvent.ErrorMessageDismissed)
                    },
                    isCancelable = true
                )
            )

            // The shown message is reported before the dialog opens. The OK button later closes
            // the dialog and then dispatches ErrorMessageDismissed.
            dispatch(CliRequestEvent.ErrorMessageShown(state.errorMessage))
            dialog.showDialog(fragmentManager)
        }
    }
}
