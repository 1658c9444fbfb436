/*
 * Turns each screen event into the next OTP-initiate state, sometimes paired with a command for
 * the screen to carry out, or into no transition. Bundle arguments seed the phone list and
 * transaction id, and the lifecycle start emits the opening command. User choices record the
 * selected number and delivery method, while failure events raise error flags that matching
 * acknowledgement events lower again. Every branch builds a fresh copy of the given state, and the
 * view reads its flags back to decide which dialog to show.
 */
package com.welronor.mysynchrony.login.initiate

import android.os.Bundle

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent

object OtpInitiateReducer {

    /**
     * Exposes the reduce function as a function value so it can be passed wherever an (Event,
     * OtpInitiateState) -> Transition is expected.
     */
    val reducer : (Event, OtpInitiateState) -> Transition = { event, state ->
        reduce( event, state)
    }

    val reduce = reducer

    fun reduce(
        event: Event,
        state: OtpInitiateState
    ) = when (event) {

        is LifecycleEvent.ArgumentsReceived -> {
            // These bundle keys are fixed strings that must match the ones used to build the
            // arguments; a missing boolean reads as false and a missing trans id as null.
            val stringArrayListKey: ArrayList<String>? = event.bundle.getStringArrayList("OTP_INITIATE_PHONE_NUMBERS_LIST")

            // Without a phone number list the transition carries no state
            if (stringArrayListKey != null){
                state.copy(
                    isPhoneNumbersEmpty = event.bundle.getBoolean("OTP_INITIATE_PHONE_NUMBERS_EMPTY"),
                    transId = event.bundle.getString("OTP_INITIATE_TRANS_ID"),
                    phoneNumbers = stringArrayListKey
                )
            } else {
                null
            }.let { Transition.Next(it) }
        }

        is LifecycleEvent.Started -> {
            // Clears loading and asks the screen to start via OnCreate, passing the empty-list
            // flag from the incoming state, which this copy leaves unchanged.
            state
                .copy(
                    loading = false
                )
                .let { Transition.Next(it,
                    OtpInitiateCommand.OnCreate(isPhoneNumbersEmpty = state.isPhoneNumbersEmpty)
                ) }
        }

        is OtpInitiateEvent.ShowNoPhoneNumbersDialog -> {
            state.copy().asNext()
        }
        is OtpInitiateEvent.SendCodeButtonClicked -> {
            state.copy(
                loading = true
            ).asNext()
        }
        is OtpInitiateEvent.GoToEnterCode -> {
            // The bundle captures the selection as it stands before this transition, for example
            // the default TEXT method if the user never picked another one.
            val bundle = Bundle()
            bundle.putString("OTP_INITIATE_SELECTED_PHONE_NUMBER", state.selectedPhoneNumber)
            bundle.putString("OTP_INITIATE_SELECTED_DELIVERY_METHOD", state.selectedDeliveryMethod)
            state.copy(
                loading = false,
                isErrorOccurred = false,
                isMaxAttemptReached = event.isMaxAttemptReached
            )
                .let { Transition.Next(it,
                    OtpInitiateCommand.GoToEnterCodeFragment(bundle)
                ) }
        }
        is OtpInitiateEvent.DisplayPhoneNumbers -> {
            // Re-reads the number at the stored position, which must lie inside phoneNumbers; with
            // an empty list, the default position 0 throws.
            val selectedphoneNumber: String = state.phoneNumbers[state.selectedPhoneNumberPosition]
            state.copy(
                selectedPhoneNumber = selectedphoneNumber
            ).asNext()
        }
        is OtpInitiateEvent.CloseClicked -> {
            state.copy(
                loading = false,
                showCustomerServiceDialog =false
            ).asNext()
        }
        OtpInitiateEvent.BackToLoginCloseClicked -> {
            state.copy(
                loading = false,
                showCustomerServiceDialog =false
            ).let { Transition.Next(it,
                OtpInitiateCommand.GoBackToLogin
            ) }
        }
        is OtpInitiateEvent.PhoneNumberSelected -> {
            // The event carries both the number and its position, so the highlighted row and the
            // number sent later stay in step.
            val selectedphoneNumber: String = event.selectedPhoneNumber
            val phonePosition: Int = event.selectedPhonePosition
            state.copy(
                selectedPhoneNumberPosition = phonePosition,
                selectedPhoneNumber = selectedphoneNumber
            ).asNext()
        }

        is OtpInitiateEvent.DeliveryMethodSelected -> {
            val selectedDeliveryMethod = event.selectedDeliveryMethod
            state.copy(
                selectedDeliveryMethod = selectedDeliveryMethod
            ).asNext()
        }

        is OtpInitiateEvent.IncorrectDeliveryMethod -> {
            state.copy(
                loading = false,
                isErrorOccurred = true,
                isIncorrectDeliveryMethod = true
            ).asNext()
        }

        is OtpInitiateEvent.OtpInitiateNetworkFailure -> {
            state.copy(
                loading = false,
                isErrorOccurred = true,
                showDefaultErrorDialog = true
            ).asNext()
        }
        // Unlike IncorrectDeliveryMethod, this shows the default error dialog and leaves
        // isIncorrectDeliveryMethod as it was.
        OtpInitiateEvent.IncorrectMethodError ->
            state
                .copy(
                    loading = false,
                    isErrorOccurred = true,
                    showDefaultErrorDialog = true
                ).asNext()
        is OtpInitiateEvent.OtpInitiateNetworkFailureGotItClicked -> {
            state.copy(
                loading = false,
                showDefaultErrorDialog = false
            ).asNext()
        }
        is OtpInitiateEvent.IncorrectMethodGotItClick -> {
            // Hides the default error dialog and leaves the screen through GoBackToLogin; loading
            // is left as it was.
            state.copy(
                showDefaultErrorDialog = false
            ).let { Transition.Next(it,
                OtpInitiateCommand.GoBackToLogin
            ) }

        }
        is OtpInitiateEvent.GotItClicked -> {
            // Lowering isIncorrectDeliveryMethod stops the view from showing that dialog on later
            // renders, while isErrorOccurred stays true.
            state.copy(
                loading = false,
                isIncorrectDeliveryMethod = false
            ).asNext()
        }
        is OtpInitiateEvent.OtpInitiateResponseFailure -> {
            // Raises both showCustomerServiceDialog and isBackToLogin, so render opens both the
            // customer service dialog and the back-to-login dialog.
            state.copy(
                loading = false,
                showCustomerServiceDialog = true,
                isErrorOccurred = true,
                isBackToLogin = true
            ).asNext()
        }
        OtpInitiateEvent.OtpInitiateFailureNoLockout -> {
            state.copy(
                loading = false,
                showCustomerServiceDialog = true,
                isErrorOccurred = true,
                isBackToLogin = true
            ).asNext()
        }
        else -> {
            // Events with no branch here, such as the ContactUsClicked and NoPhoneNumbersError
            // events sent by the view, produce no transition.
            Transition.None
        }
    }
}
