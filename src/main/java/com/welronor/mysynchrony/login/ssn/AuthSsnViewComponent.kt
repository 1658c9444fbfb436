/*
 * Shows the SSN entry screen, turns user input into AuthSsnEvent dispatches and redraws itself
 * from each AuthSsnState. The init block colours the pin lines and wires the Enter key, the
 * show/hide button and the verify button. Those listeners only dispatch events. The resulting
 * state comes back through render, which updates the loading dialog, the masking mode, the error
 * label and the three alert dialogs, in that order. The show/hide button reads its own label to
 * pick an event, so that label must stay in step with state.isSsnShown.
 */
package com.welronor.mysynchrony.login.ssn

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.architecture.MySynchronyViewComponent
import com.welronor.mysynchrony.databinding.FragmentAuthSsnBinding
import com.welronor.mysynchrony.utils.context
import com.welronor.mysynchrony.utils.dialog.SyfDialog
import com.welronor.mysynchrony.utils.dialog.SyfDialog.Config
import com.welronor.synchronysdk.architecture.Event

class AuthSsnViewComponent(
    inflater: LayoutInflater,
    container: ViewGroup?,
    private val dispatch: (Event) -> Event,
    private var fragmentManager: FragmentManager
) : MySynchronyViewComponent<AuthSsnState>() {

    override val binding = FragmentAuthSsnBinding.inflate(inflater, container, false)
    private var focusPaint: Paint? = null
    /**
     * Shown when state.isSessionExpired is set; its button dispatches CustomerServiceGotItClicked
     * and then closes the dialog.
     */
    private val customerServiceDialog = SyfDialog.newInstance(
        Config(
            title = getString(R.string.cdc_customer_service_alert_title),
            positiveButtonText = getString(R.string.cdc_got_it_text),
            positiveButtonClickListener = ::onCustomerServiceGotIt
        )
    )
    /**
     * Shown when state.isOAuthFailure is set; its button dispatches CloseClicked and then closes
     * the dialog.
     */
    private val alertDialog = SyfDialog.newInstance(
        Config(
            title = getString(R.string.msn_something_went_wrong_caps),
            positiveButtonText = getString(R.string.cdc_got_it_text),
            positiveButtonClickListener = ::dismissAlert
        )
    )
    /**
     * Shown when state.isInvalidMethod is set; its button dispatches GotItClicked and then closes
     * the dialog.
     */
    private val errorDialog = SyfDialog.newInstance(
        Config(
            title = getString(R.string.vloan_SystemErrorMessage),
            positiveButtonText = getString(R.string.cdc_got_it_text),
            positiveButtonClickListener = ::dismissError
        )
    )

    /**
     * The order matters: getColorForState returns the colour of the first set that matches, so
     * selected wins over focused. The negated focused set matches any state without focus.
     */
    private val stateSets = arrayOf(
        intArrayOf(android.R.attr.state_selected),
        intArrayOf(android.R.attr.state_focused),
        intArrayOf(-android.R.attr.state_focused)
    )

    // Pin line colors for the selected, focused and unfocused states
    private val colors = intArrayOf(Color.GREEN, Color.YELLOW, Color.RED)

    /**
     * Looks up the colour for the given state attributes and falls back to gray if no set matches.
     * For example, stateColor(state_focused) skips the selected set and matches the second one,
     * giving colors[1].
     */
    private fun stateColor(vararg states: Int): Int {
        return colorStateList.getColorForState(states, Color.GRAY)
    }

    private var colorStateList = ColorStateList(stateSets, colors)

    init {
        // Replaces the three placeholder colours with theme colours before the pin entry is
        // styled.
        loadPinLineColors(binding)

        if (binding.pinEntry.isFocused) {
            focusPaint?.apply {
                color = stateColor(android.R.attr.state_focused)
            }
        } else {
            binding.pinEntry.setPinLineColors(colorStateList)
        }
        // Only an Enter key-down verifies the SSN and asks the keyboard to hide. Returning true
        // consumes that event; every other key returns false so normal typing still works.
        binding.pinEntry.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                dispatch(AuthSsnEvent.VerifySsnClicked(binding.pinEntry.text.toString()))

                val inputMethodManager: InputMethodManager =
                    binding.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.toggleSoftInput(
                    0,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                return@setOnKeyListener true
            }
            false
        }
        binding.button1.setOnClickListener {
            // Reads the button's current label, which updateInputMode sets from state.isSsnShown.
            // A "show" label means the SSN is currently masked.
            if (binding.button1.text.toString() == binding.root.context.getString(R.string.msn_show)) {
                dispatch(AuthSsnEvent.ShowButtonClicked)
            } else {
                dispatch(AuthSsnEvent.HideButtonClicked)
            }
        }
        binding.button2.setOnClickListener {
            val value = binding.pinEntry.text.toString()
            dispatch(AuthSsnEvent.VerifySsnClicked(value))
        }
    }



    private fun dismissAlert(it: Dialog) {
        dispatch(AuthSsnEvent.CloseClicked)
        it.dismiss()
    }

    private fun dismissError(it: Dialog) {
        dispatch(AuthSsnEvent.GotItClicked)
        it.dismiss()
    }


    /**
     * Runs in this order: loading dialog, input masking, error label, then alert dialogs.
     */
    override fun render(state: AuthSsnState) {
        val binding = this.binding
        showDialog(state.loading)
        updateInputMode(binding, state)
        updateErrorMessage(binding, state)
        showDialogs(state)
    }

    /**
     * Switches between plain digits and the password variation, which masks them. The cursor is
     * moved to the end of the text afterwards so typing continues after the last digit.
     */
    private fun updateInputMode(
        binding: FragmentAuthSsnBinding,
        state: AuthSsnState
    ) {
        if (state.isSsnShown) {
            binding.button1.text = binding.root.context.getString(R.string.msn_hide)
            binding.pinEntry.inputType = InputType.TYPE_CLASS_NUMBER
            binding.pinEntry.setSelection(binding.pinEntry.length())
        } else {
            binding.button1.text = binding.root.context.getString(R.string.msn_show)
            binding.pinEntry.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            binding.pinEntry.setSelection(binding.pinEntry.length())
        }
    }

    private fun onCustomerServiceGotIt(it: Dialog) {
        dispatch(AuthSsnEvent.CustomerServiceGotItClicked)
        it.dismiss()
    }

    /**
     * When an error is flagged, the first matching flag wins: incomplete beats incorrect, and
     * incorrect beats one attempt left. If no flag matches, the label keeps its previous text and
     * visibility. Each shown message is also announced to accessibility services.
     */
    private fun updateErrorMessage(
        binding: FragmentAuthSsnBinding,
        authSsnViewState: AuthSsnState
    ) {
        when (authSsnViewState.isErrorOccurred) {
            true -> {
                binding.label2.apply {
                    when {
                        authSsnViewState.isIncompleteSsnErrorShown -> {
                            text = binding.root.context.getString(R.string.verify_ssn_incomplete_ssn_err)
                            binding.label2.announceForAccessibility(text)
                            visibility = View.VISIBLE
                        }
                        authSsnViewState.isIncorrectSsnErrorShown -> {
                            text = binding.root.context.getString(R.string.authssn_error_more_info)
                            binding.label2.announceForAccessibility(text)
                            visibility = View.VISIBLE
                        }
                        authSsnViewState.isOneAttemptLeft -> {
                            text = binding.root.context.getString(R.string.ssn_one_attempt_left)
                            binding.label2.announceForAccessibility(text)
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
            false -> {
                binding.label2.visibility = View.GONE
            }
        }
    }

    /**
     * Writes into the same array that colorStateList was built from: index 0 is selected, 1 is
     * focused, 2 is unfocused. Focused and unfocused get the same gray.
     */
    private fun loadPinLineColors(binding: FragmentAuthSsnBinding) {
        colors[0] = binding.context.getColor(R.color.primary_light_blue)
        colors[1] = binding.context.getColor(R.color.secondary_light_gray)
        colors[2] = binding.context.getColor(R.color.secondary_light_gray)
    }


    /**
     * Each flag is checked on its own, so one state can open more than one dialog in a single
     * render.
     */
    private fun showDialogs(state: AuthSsnState) {

        if (state.isInvalidMethod) {
            errorDialog.showDialog(fragmentManager)
        }

        if (state.isSessionExpired) {
            customerServiceDialog.showDialog(fragmentManager)
        }

        if (state.isOAuthFailure) {
            alertDialog.showDialog(fragmentManager)
        }
    }
}
