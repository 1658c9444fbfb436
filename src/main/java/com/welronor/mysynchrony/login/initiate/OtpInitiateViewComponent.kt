/*
 * Binds the OTP-initiate layout, turns button, radio and list taps into events passed to dispatch,
 * and redraws from each new state. render checks the state's flags in a fixed order and opens the
 * matching prebuilt dialog for each flag that is set. Each dialog's OK button dispatches the event
 * that lowers its flag or leaves the screen, then dismisses the dialog. The phone list is held by
 * an adapter that receives the same dispatch function.
 */
package com.welronor.mysynchrony.login.initiate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.architecture.MySynchronyViewComponent
import com.welronor.mysynchrony.databinding.FragmentOtpInitiateBinding
import com.welronor.mysynchrony.utils.MSUtils
import com.welronor.mysynchrony.utils.dialog.SyfDialog
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateDeliveryMethods

class OtpInitiateViewComponent(
    inflater: LayoutInflater,
    container: ViewGroup?,
    private val dispatch: (Event) -> Event,
    private val fragmentManager: FragmentManager
) : MySynchronyViewComponent<OtpInitiateState>() {

    override val binding = FragmentOtpInitiateBinding.inflate(inflater, container, false)
    private val phoneNumberAdapter = OtpInitiatePhoneNumberAdapter(dispatch)
    /**
     * Built once with the component; its OK button sends BackToLoginCloseClicked, which the
     * reducer answers with GoBackToLogin.
     */
    private val noPhoneNumbersDialog = SyfDialog.newInstance(
        SyfDialog.Config(
            body = getString(R.string.otp_initiate_no_numbers_error),
            positiveButtonText = getString(R.string.ok),
            positiveButtonClickListener = {
                dispatch(OtpInitiateEvent.BackToLoginCloseClicked)
                it.dismiss()
            }
        )
    )
    private val incorrectDeliveryMethodDialog = SyfDialog.newInstance(
        SyfDialog.Config(
            body = getString(R.string.otp_initiate_incorrect_delivery_method_title),
            positiveButtonText = getString(R.string.ok),
            positiveButtonClickListener = {
                dispatch(OtpInitiateEvent.GotItClicked)
                it.dismiss()
            }
        )
    )
    private val defaultErrorDialog = SyfDialog.newInstance(
        SyfDialog.Config(
            body = getString(R.string.common_error_text),
            positiveButtonText = getString(R.string.ok),
            positiveButtonClickListener = {
                dispatch(OtpInitiateEvent.OtpInitiateNetworkFailureGotItClicked)
                it.dismiss()
            }
        )
    )
    /**
     * Shares its body text with backToLoginDialog, but its OK button sends CloseClicked, which
     * keeps the user on this screen instead of returning to login.
     */
    private val customerServiceDialog = SyfDialog.newInstance(
        SyfDialog.Config(
            body = getString(R.string.otp_no_lockout_description),
            positiveButtonText = getString(R.string.ok),
            positiveButtonClickListener = {
                dispatch(OtpInitiateEvent.CloseClicked)
                it.dismiss()
            }
        )
    )
    private val backToLoginDialog = SyfDialog.newInstance(
        SyfDialog.Config(
            body = getString(R.string.otp_no_lockout_description),
            positiveButtonText = getString(R.string.ok),
            positiveButtonClickListener = {
                dispatch(OtpInitiateEvent.BackToLoginCloseClicked)
                it.dismiss()
            }
        )
    )


    /**
     * Flags stay set until an event clears them, so every render while a flag holds calls
     * showDialog for that dialog again.
     */
    override fun render(state: OtpInitiateState) {

        showDialog(state.loading)

        renderPhoneNumbers(state)

        renderIncorrectDeliveryMethodDialog(state)

        renderDefaultErrorDialog(state)

        renderCustomerServiceDialog(state)

        renderBackToLoginDialog(state)
    }

    init {

        binding.button2.setOnClickListener {
            dispatch(OtpInitiateEvent.SendCodeButtonClicked)
        }
        // The customer service dialog is opened here directly rather than through state; the
        // reducer has no branch for ContactUsClicked, so the state stays as it was.
        binding.button1.setOnClickListener {
            customerServiceDialog.showDialog(fragmentManager)
            dispatch(OtpInitiateEvent.ContactUsClicked)
        }
        // radioButton2 stands for TEXT delivery and radioButton1 for CALL; each label is styled by
        // MSUtils.makeBold up to the full string length.
        binding.radioButton2.text = MSUtils.makeBold(getString(R.string.enter_code_text_message),  15, getString(R.string.enter_code_text_message).length)
        binding.radioButton2.setOnClickListener {
            dispatch(OtpInitiateEvent.DeliveryMethodSelected(OTPInitiateDeliveryMethods.TEXT.value))
        }

        binding.radioButton1.text = MSUtils.makeBold(getString(R.string.voice_call),  15, getString(R.string.voice_call).length)
        binding.radioButton1.setOnClickListener {
            dispatch(OtpInitiateEvent.DeliveryMethodSelected(OTPInitiateDeliveryMethods.CALL.value))
        }
        // The list needs a layout manager before it can lay out rows from phoneNumberAdapter.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = phoneNumberAdapter
        }
    }

    private fun renderDefaultErrorDialog(state: OtpInitiateState) {
        when {
            state.showDefaultErrorDialog -> {
                defaultErrorDialog.showDialog(fragmentManager)
                }
            }
        }

    private fun renderIncorrectDeliveryMethodDialog(state: OtpInitiateState) {
        when {
            state.isIncorrectDeliveryMethod -> incorrectDeliveryMethodDialog.showDialog(fragmentManager)
            }
        }

    private fun renderPhoneNumbers(state: OtpInitiateState) {
        when {
            state.isPhoneNumbersEmpty -> {
                // Sends NoPhoneNumbersError on every render while the list is flagged empty; the
                // reducer returns no transition for this event.
                dispatch(OtpInitiateEvent.NoPhoneNumbersError)
                noPhoneNumbersDialog.showDialog(fragmentManager)
            }
            else -> {
                // Replaces the adapter's list and re-marks the stored position, so a
                // PhoneNumberSelected update shows up as the selected row.
                phoneNumberAdapter.phoneNumbers = state.phoneNumbers
                phoneNumberAdapter.selectPosition(state.selectedPhoneNumberPosition)
            }
        }
    }

    /**
     * isBackToLogin is set by both response-failure events, together with
     * showCustomerServiceDialog.
     */
    private fun renderBackToLoginDialog(state: OtpInitiateState) {
        when {
            state.isBackToLogin ->
                backToLoginDialog.showDialog(fragmentManager)
        }
    }

    private fun renderCustomerServiceDialog(state: OtpInitiateState) {
        when {
            state.showCustomerServiceDialog ->
                customerServiceDialog.showDialog(fragmentManager)
        }
    }
}
