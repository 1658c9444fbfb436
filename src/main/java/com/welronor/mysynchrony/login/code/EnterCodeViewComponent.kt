/*
 * Renders the enter-code login screen from EnterCodeState and turns user input into EnterCodeEvent
 * values passed to dispatch. The binding is inflated once when the component is built, and its
 * apply block wires the key, click and text listeners, so input leaves only through dispatch and
 * state arrives only through render. render applies five steps to that binding in a fixed order:
 * loading indicator, masked phone number, inline error text, clearing the entry, then at most one
 * of four SyfDialog instances, all built at construction and shown through the held
 * FragmentManager.
 */
package com.welronor.mysynchrony.login.code

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import com.welronor.marketplace.ui.R
import com.welronor.mysynchrony.architecture.MySynchronyViewComponent
import com.welronor.mysynchrony.databinding.FragmentEnterCodeBinding
import com.welronor.mysynchrony.utils.dialog.SyfDialog
import com.welronor.synchronysdk.architecture.Event

/**
 * Property initializers run in declaration order, so stateSets, stateColors and pinLineColors
 * already exist when the binding's apply block reads them, and dispatch is captured by every
 * listener and dialog callback.
 */
class EnterCodeViewComponent(inflater: LayoutInflater, container: ViewGroup?, val dispatch: (Event) -> Event, private var fragmentManager: FragmentManager) :
    MySynchronyViewComponent<EnterCodeState>() {
    private var focusPaint: Paint? = null
    /**
     * Matched by index with stateColors: selected, focused, and not focused.
     */
    private val stateSets = arrayOf(
        intArrayOf(android.R.attr.state_selected), //0x00
        intArrayOf(android.R.attr.state_focused), //0x01
        intArrayOf(-android.R.attr.state_focused)
    ) //0x02
    private val stateColors = intArrayOf(
        Color.GREEN,
        Color.YELLOW,
        Color.RED)
    private var pinLineColors = ColorStateList(stateSets, stateColors)
    override val binding: FragmentEnterCodeBinding = FragmentEnterCodeBinding.inflate(inflater, container, false).apply {
        applyPinColors(this)
        if (codeEditText.isFocused) {
            focusPaint?.color = pinColorForStates(android.R.attr.state_focused)
        } else {
            codeEditText.setPinLineColors(pinLineColors)
        }

        // Enter submits the code and toggles the soft keyboard
        codeEditText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                dispatch(EnterCodeEvent.VerifyCodeClicked(codeEditText.text.toString()))
                val imm: InputMethodManager = this@apply.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                true
            } else {
                false
            }
        }
        resendText.setOnClickListener { dispatch(EnterCodeEvent.ResendNowClicked) }

        // No length check happens here, so a short code is sent as typed, the same as with the
        // Enter key.
        submitButton.setOnClickListener { dispatch(EnterCodeEvent.VerifyCodeClicked(codeEditText.text.toString())) }
        codeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A full four-digit code clears the incomplete-code error
                if (codeEditText.length() == 4) {
                    // This runs on each edit that leaves exactly four characters, such as retyping
                    // a digit after deleting one, so the event can be sent more than once.
                    dispatch(EnterCodeEvent.IncompleteCodeError(false))
                }
            }
        })
    }

    /**
     * Retry dispatches ResendNowClicked and close dispatches CloseClicked; each button dismisses
     * the dialog after dispatching.
     */
    private val errorDialog = SyfDialog.newInstance(
        SyfDialog.Config(
            body = getString(com.welronor.mysynchrony.R.string.enter_code_error_message),
            positiveButtonText = getString(com.welronor.mysynchrony.R.string.retry),
            negativeButtonText = getString(R.string.close),
            positiveButtonClickListener = {
                dispatch(EnterCodeEvent.ResendNowClicked)
                it.dismiss()
            },
            negativeButtonClickListener = {
                dispatch(EnterCodeEvent.CloseClicked)
                it.dismiss()
            }
        ))

    private val maxIncorrectDialog = SyfDialog.newInstance(
        SyfDialog.Config(
            body = getString(com.welronor.mysynchrony.R.string.max_incorrect_code_attempts),
            positiveButtonText = getString(R.string.got_it),
            positiveButtonClickListener = {
                dispatch(EnterCodeEvent.MaxIncorrectCodeCloseButtonClicked)
                it.dismiss()
            }
        )
    )

    private val customerServiceDialog = SyfDialog.newInstance(
        SyfDialog.Config(
            body = getString(com.welronor.mysynchrony.R.string.max_incorrect_code_attempts),
            positiveButtonText = getString(R.string.got_it),
            positiveButtonClickListener = {
                dispatch(EnterCodeEvent.CustomerServiceGotItClicked)
                it.dismiss()
            }
        )
    )

    private val gotItDialog = SyfDialog.newInstance(
        SyfDialog.Config(
            body = getString(com.welronor.mysynchrony.R.string.enter_code_new_code_sent),
            positiveButtonText = getString(R.string.got_it),
            positiveButtonClickListener = {
                dispatch(EnterCodeEvent.GotItClicked)
                it.dismiss()
            }
        )
    )

    /**
     * Shows at most one message in titleText, in priority order: incomplete code, then incorrect
     * code, then one attempt left. For example, with both the incomplete and incorrect flags set,
     * only the incomplete text appears. If isErrorOccurred is true but none of the three flags is
     * set, titleText keeps its previous text and visibility.
     */
    private fun renderErrorMessage(binding: FragmentEnterCodeBinding, state: EnterCodeState) {
        if (state.isErrorOccurred) {
            val textField = binding.titleText
            if (state.isIncompleteCodeErrorShown) {
                textField.text = binding.root.context.getString(com.welronor.mysynchrony.R.string.enter_code_incomplete_error)
                // Announcing the text lets screen reader users hear the error without moving focus
                // to the title.
                binding.titleText.announceForAccessibility(textField.text)
                textField.visibility = View.VISIBLE
                return
            }

            if (state.isIncorrectCodeErrorShown) {
                textField.text = binding.root.context.getString(com.welronor.mysynchrony.R.string.enter_code_incorrect_error)
                binding.titleText.announceForAccessibility(textField.text)
                textField.visibility = View.VISIBLE
                return
            }

            if (state.isOneAttemptLeft) {
                textField.text = binding.root.context.getString(com.welronor.mysynchrony.R.string.enter_code_one_attempt_left)
                binding.titleText.announceForAccessibility(textField.text)
                // The last-attempt case also wipes the typed code, so the final try starts from an
                // empty field.
                binding.codeEditText.text?.clear()
                textField.visibility = View.VISIBLE
            }
        } else {
            binding.titleText.visibility = View.GONE
        }
    }

    /**
     * Overwrites the three colors by index: blue for selected, light gray for both focused and
     * unfocused.
     */
    private fun applyPinColors(binding: FragmentEnterCodeBinding) {
        stateColors[0] = binding.root.context.getColor(R.color.syfblue)
        stateColors[1] = binding.root.context.getColor(R.color.secondary_light_gray)
        stateColors[2] = binding.root.context.getColor(R.color.secondary_light_gray)
    }

    /**
     * Flags are checked in a fixed order and only the first match shows a dialog. A state with
     * both isSessionExpired and isNoAttemptsLeft shows only customerServiceDialog. OAuth and misc
     * errors share the new-code-sent dialog.
     */
    private fun showDialogFor(state: EnterCodeState) {
        if (state.isOAuthFailure || state.isMiscError) {
            gotItDialog.showDialog(fragmentManager)
        } else if (state.isSessionExpired) {
            customerServiceDialog.showDialog(fragmentManager)
        } else if (state.isResendMaxAllowedAttempts) {
            maxIncorrectDialog.showDialog(fragmentManager)
        } else if (state.isNoAttemptsLeft) {
            errorDialog.showDialog(fragmentManager)
        }
    }

    /**
     * getColorForState returns the color of the first state set that matches, or GRAY if none
     * does. For state_focused, the selected set fails and the focused set matches, giving
     * stateColors[1].
     */
    private fun pinColorForStates(vararg stateSet: Int): Int {
        return pinLineColors.getColorForState(stateSet, Color.GRAY)
    }

    private fun clearEntryIfReset(binding: FragmentEnterCodeBinding, state: EnterCodeState) {
        if (state.isSecondCodeSent) {
            binding.codeEditText.text?.clear()
        }
    }

    // Only the last four digits of the phone number are shown
    private fun showMaskedPhone(binding: FragmentEnterCodeBinding, selectedPhoneNumber: String?) {
        with(binding.messageText) {
            // takeLast(4) keeps the final four characters, for example 5551234567 gives 4567 and a
            // three-character number is kept whole. A null number passes null as the format
            // argument.
            val maskedPhoneNumber = String.format(binding.root.context.getString(com.welronor.mysynchrony.R.string.enter_code_sent_to_phone), selectedPhoneNumber?.takeLast(4))
            text = maskedPhoneNumber
        }
    }


    /**
     * Runs on each new state, so a state that keeps a dialog flag set calls showDialogFor again on
     * the next render.
     */
    override fun render(state: EnterCodeState) {
        with(binding) {
            showDialog(state.loading)
            showMaskedPhone(this, state.selectedPhoneNumber)
            renderErrorMessage(this, state)
            clearEntryIfReset(this, state)
            showDialogFor(state)
        }
    }
}
