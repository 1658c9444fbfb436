/*
 * Shows a form for adding a bank account (account type, routing number, account number, its
 * confirmation and a nickname) and submits it through AddBankViewModel. Each text edit is copied
 * into the view model by a text watcher, while the fragment's own AddBankState copy drives the
 * field error labels and which tooltip appears. Pressing the add button builds an
 * AddBankAccountClicked, renders per-field errors from it, and then either hands a
 * FieldValidationSuccess to the view model with success and error callbacks or builds a validation
 * message that goes to analytics. Dialogs are created in onCreateView and shown on the parent
 * fragment manager; confirming success pops this fragment and posts a BankAdded fragment result.
 */
package com.welronor.mysynchrony.addbank.view

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.addbank.AddBankAnalytics
import com.welronor.mysynchrony.addbank.model.AddBankModel.AddBankAccountClicked
import com.welronor.mysynchrony.addbank.model.AddBankModel.FieldValidationError
import com.welronor.mysynchrony.addbank.model.AddBankModel.FieldValidationSuccess
import com.welronor.mysynchrony.addbank.model.AddBankState
import com.welronor.mysynchrony.addbank.viewmodel.AddBankViewModel
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.data.PaymentAccountRepository
import com.welronor.mysynchrony.databinding.FragmentAddBankBinding
import com.welronor.mysynchrony.utils.dialog.SyfDialog
import com.welronor.synchronysdk.utils.BankAccountType
import com.welronor.synchronysdk.utils.BankAccountType.CHECKING
import com.welronor.synchronysdk.utils.BankAccountType.SAVINGS
import com.welronor.synchronysdk.utils.FormValidationUtils
import kotlinx.parcelize.Parcelize
import javax.inject.Inject

class AddBankFragment : BaseFragment() {

  companion object {
    /**
     * Result type sent to the parent through sendResult; being Parcelable lets it travel inside
     * the result Bundle.
     */
    sealed class Action : Parcelable

    @Parcelize
    data object BankAdded : Action()
  }

  /**
   * Filled by the Dagger injection in onCreate and passed to the view model on each submit
   * attempt.
   */
  @Inject
  lateinit var paymentAccountRepository: PaymentAccountRepository

  /**
   * Must be injected before the view model is created, so onCreate injects first and only then
   * builds the view model.
   */
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var analyticsHelper: AnalyticsHelper

  private lateinit var viewModel: AddBankViewModel

  private var _binding: FragmentAddBankBinding? = null
  /**
   * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
   */
  private val binding get() = _binding!!
  private lateinit var inflater: LayoutInflater
  private lateinit var selectBankAccountToolTipDialog: SyfDialog
  private lateinit var savingsToolTipDialog: SyfDialog
  private lateinit var checkingToolTipDialog: SyfDialog
  /**
   * Built fresh on each failed request, so its body always matches the latest error message.
   */
  private lateinit var errorMessageDialog: SyfDialog
  /**
   * Built once in createDialogs; its button both leaves the screen and reports the new bank to the
   * parent.
   */
  private lateinit var successMessageDialog: SyfDialog
  /**
   * Fragment-local view state, kept apart from the AddBankState instances that the view model
   * passes into the dialog callbacks.
   */
  private var state = AddBankState()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    BaseApplication.getDaggerComponent().inject(this)
    viewModel = ViewModelProvider(this, viewModelFactory)[AddBankViewModel::class.java]
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
  ): View {
    // attachToRoot is false because the fragment host adds the returned root view itself.
    _binding = FragmentAddBankBinding.inflate(inflater, container, false)
    this.inflater = inflater

    // Dialogs are built here rather than at construction, because their text comes from getString,
    // which needs the fragment attached to a context.
    createDialogs()
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding lets the old view hierarchy be freed while the fragment instance stays
    // on the back stack.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(AddBankAnalytics) { analyticsHelper.trackStart() }
    addTextWatchers()
    bindClickListeners()
    observeViewModel()
  }

  /**
   * Decides between a network submit and a local validation failure. A request is sent only when
   * addBankFieldsValid passes and the account number is longer than four characters. On failure
   * the same seven checks used by updateFieldState are packed into a FieldValidationError, and the
   * message built from them is tracked.
   */
  private fun areAllFieldsValid(validated: AddBankAccountClicked) {
    clearFieldErrors()

    val validAddBankFields =
      FormValidationUtils.addBankFieldsValid(
        validated.bankAccountType,
        validated.accountNum,
        validated.confirmAccountNum,
        validated.routing
      )

    // Length rule example: "12345" has length 5 and passes, while "1234" has length 4 and takes
    // the error branch even if the other checks pass.
    if (validAddBankFields &&
      validated.accountNum.length > 4
    ) {
      // Passing the two handlers as function references lets the view model report the outcome
      // back into this fragment's dialogs.
      viewModel.addBankSyfCall(
        requireContext(),
        paymentAccountRepository,
        FieldValidationSuccess(
          validated.nickname,
          validated.bankAccountType,
          validated.accountNum,
          validated.confirmAccountNum,
          validated.routing,
        ),
        ::handleSuccessMessageDialog,
        ::handleErrorMessageDialog
      )
    } else {
      val errorMessage =
        viewModel.buildValidationMessage(
          requireContext(),
          FieldValidationError(
            FormValidationUtils.checkingOrSavings(validated.bankAccountType),
            FormValidationUtils.routingNumberEmpty(validated.routing),
            FormValidationUtils.routingNumberNineDigits(validated.routing),
            FormValidationUtils.accountNumberEmpty(validated.accountNum),
            validated.accountNum.length > 4,
            FormValidationUtils.accountNumberEmpty(validated.confirmAccountNum),
            FormValidationUtils.confirmAccountNumberSame(
              validated.accountNum,
              validated.confirmAccountNum
            )
          )
        )
      with(AddBankAnalytics) { analyticsHelper.trackErrorMessage(errorMessage) }
      // Ends any loading indicator, since no request will come back to do it.
      hideLoading()
    }
  }

  /** Drops the last request's error message before a new attempt. */
  private fun clearFieldErrors() {
    state = state.copy(showErrorMessageDialog = false, errorMessage = "")
  }

  /**
   * Turns the raw input into per-field flags and redraws the labels at once, before any request is
   * made. The caller always passes a non-null value.
   */
  private fun updateFieldState(clicked: AddBankAccountClicked?) {
    state = clicked?.let {
      state.copy(
        isAccountTypeSelected = FormValidationUtils.checkingOrSavings(it.bankAccountType),
        isRoutingEmpty = FormValidationUtils.routingNumberEmpty(it.routing),
        isRoutingNineDigits = FormValidationUtils.routingNumberNineDigits(it.routing),
        isAccountNumEmpty = FormValidationUtils.accountNumberEmpty(it.accountNum),
        isAccountNumMinLength = it.accountNum.length > 4,
        isConfirmAccountEmpty = FormValidationUtils.accountNumberEmpty(it.confirmAccountNum),
        isConfirmAccountSame = FormValidationUtils.confirmAccountNumberSame(
          it.accountNum,
          it.confirmAccountNum
        )
      )
    }!!

    renderState(binding, state)
  }

  /**
   * Sets both radio buttons by hand so that only checking stays checked, and records the choice in
   * the local state so the tooltip and error rendering see it.
   */
  private fun selectCheckingAccount() {
    // The "C" code is published to accountType, which observeViewModel reads to restore a
    // selection. "S" plays the same role for savings.
    viewModel.setAccountType("C")
    binding.savingsBtn.isChecked = false
    binding.checkingBtn.isChecked = true
    state = state.copy(
      accountType = CHECKING.code,
      isAccountTypeSelected = true
    )
  }

  /**
   * When no radio button is checked, checkedRadioButtonId is -1, which matches neither button and
   * yields the EMPTY code.
   */
  private fun getAccountTypeCode(radioGroup: RadioGroup) = when (radioGroup.checkedRadioButtonId) {
    binding.checkingBtn.id -> CHECKING.code
    binding.savingsBtn.id -> SAVINGS.code
    else -> BankAccountType.EMPTY.code
  }

  /**
   * Each field picks one message by priority and sets text, colour and indicator together, so one
   * pass fully redraws the form from the state. Error labels are also announced for accessibility.
   */
  private fun renderState(binding: FragmentAddBankBinding, state: AddBankState) {
    if (state.isAccountTypeSelected) {
      binding.accountTypeError.visibility = View.GONE
    } else {
      binding.accountTypeError.visibility = View.VISIBLE
      binding.accountTypeError.announceForAccessibility(getString(R.string.account_type_error))
    }

    // Emptiness is checked before length, so an empty routing field shows the empty message rather
    // than the nine-digit message.
    if (state.isRoutingEmpty) {
      binding.routingNumberLabel.text = getString(R.string.routing_number_empty_error)
      binding.routingNumberLabel.announceForAccessibility(getString(R.string.routing_number_empty_error))
      binding.routingNumberLabel.setTextColor(
        resources.getColor(
          com.welronor.marketplace.ui.R.color.errorred
        )
      )
      binding.invalidRoutingIndicator.visibility = View.VISIBLE
    } else if (!state.isRoutingNineDigits) {
      binding.routingNumberLabel.text = getString(R.string.routing_number_error)
      binding.routingNumberLabel.announceForAccessibility(getString(R.string.routing_number_error))
      binding.routingNumberLabel.setTextColor(
        resources.getColor(
          com.welronor.marketplace.ui.R.color.errorred
        )
      )
      binding.invalidRoutingIndicator.visibility = View.VISIBLE
    } else {
      binding.routingNumberLabel.setText(R.string.add_bank_routing_number_label)
      binding.routingNumberLabel.setTextColor(
        resources.getColor(
          com.welronor.marketplace.ui.R.color.charcoal_grey
        )
      )
      binding.invalidRoutingIndicator.visibility = View.GONE
    }

    if (state.isAccountNumEmpty) {
      binding.accountNumberLabel.text = getString(R.string.account_number_empty_error)
      binding.accountNumberLabel.announceForAccessibility(getString(R.string.account_number_empty_error))
      binding.accountNumberLabel.setTextColor(
        resources.getColor(
          com.welronor.marketplace.ui.R.color.errorred
        )
      )
      binding.invalidAccountNumIndicator.visibility = View.VISIBLE
    } else {
      binding.accountNumberLabel.setText(R.string.account_number_label)
      binding.accountNumberLabel.setTextColor(
        resources.getColor(
          com.welronor.marketplace.ui.R.color.charcoal_grey
        )
      )
      binding.invalidAccountNumIndicator.visibility = View.GONE
    }

    when {
      // The confirm label checks, in order: confirm empty, mismatch, then account number too
      // short. For example, account "123" with confirm "123" is neither empty nor mismatched, so
      // the label shows the minimum-length error.
      state.isConfirmAccountEmpty -> {
        binding.confirmAccountNumLabel.text = getString(R.string.confirm_account_num_empty_error)
        binding.confirmAccountNumLabel.announceForAccessibility(getString(R.string.confirm_account_num_empty_error))
        binding.confirmAccountNumLabel.setTextColor(
          resources.getColor(
            com.welronor.marketplace.ui.R.color.errorred
          )
        )
        binding.invalidConfirmAccountNumIndicator.visibility = View.VISIBLE
      }

      !state.isConfirmAccountSame -> {
        binding.confirmAccountNumLabel.text = getString(R.string.confirm_account_num_same_error)
        binding.confirmAccountNumLabel.announceForAccessibility(getString(R.string.confirm_account_num_same_error))
        binding.confirmAccountNumLabel.setTextColor(
          resources.getColor(
            com.welronor.marketplace.ui.R.color.errorred
          )
        )
        binding.invalidConfirmAccountNumIndicator.visibility = View.VISIBLE
      }

      !state.isAccountNumMinLength -> {
        binding.confirmAccountNumLabel.text = getString(R.string.confirm_account_num_min_error)
        binding.confirmAccountNumLabel.announceForAccessibility(getString(R.string.confirm_account_num_min_error))
        binding.confirmAccountNumLabel.setTextColor(
          resources.getColor(
            com.welronor.marketplace.ui.R.color.errorred
          )
        )
        binding.invalidConfirmAccountNumIndicator.visibility = View.VISIBLE
      }

      else -> {
        binding.confirmAccountNumLabel.setText(R.string.confirm_account_number_label)
        binding.confirmAccountNumLabel.setTextColor(
          resources.getColor(
            com.welronor.marketplace.ui.R.color.charcoal_grey
          )
        )
        binding.invalidConfirmAccountNumIndicator.visibility = View.GONE
      }
    }
  }

  /**
   * Picks the tooltip that matches the chosen account type. The savings code shows the savings
   * tooltip and the checking code shows the checking tooltip. A null or any other code shows the
   * generic select-account tooltip.
   */
  private fun showToolTipIfRequested(state: AddBankState) {
    if (state.showToolTip) {
      (state.accountType?.let {
        if (it == SAVINGS.code) savingsToolTipDialog else if (it == CHECKING.code) checkingToolTipDialog else selectBankAccountToolTipDialog
      } ?: selectBankAccountToolTipDialog).showDialog(this.parentFragmentManager)
      // reset toolTip flag to prevent it from triggering this branch again
      this.state = this.state.copy(showToolTip = false)
    }
  }

  /**
   * Always hides loading first, then shows a dialog only if the callback's state asks for one. The
   * button's lambda captures this call's state, so the invalid-login comparison uses the message
   * that was shown.
   */
  private fun handleErrorMessageDialog(state: AddBankState) {
    hideLoading()

    if (state.showErrorMessageDialog) {
      val errorDialogButtonText: String = getString(R.string.error_dialog_button_text)
      errorMessageDialog = SyfDialog.newInstance(
        SyfDialog.Config(
          body = state.errorMessage,
          positiveButtonText = errorDialogButtonText,
          positiveButtonClickListener = {
            it.dismiss()
            if (state.errorMessage == getString(R.string.invalid_login)) {
              // On the invalid-login message, dismissing the dialog also leaves this screen.
              navigateBack()
            }
          },
          positiveButtonPresent = true,
          negativeButtonPresent = false
        )
      )
      errorMessageDialog.showDialog(this.parentFragmentManager)
      with(AddBankAnalytics) { analyticsHelper.trackValidationError(state.errorMessage) }
    }
  }

  /**
   * Shows the pre-built success dialog; leaving the screen and notifying the parent are left to
   * that dialog's button.
   */
  private fun handleSuccessMessageDialog(state: AddBankState) {
    hideLoading()

    if (state.showSuccessMessageDialog) {
      successMessageDialog.showDialog(this.parentFragmentManager)
      with(AddBankAnalytics) { analyticsHelper.trackSuccess() }
    }
  }

  private fun navigateBack() = parentFragmentManager.popBackStack()

  private fun selectSavingsAccount() {
    viewModel.setAccountType("S")
    binding.checkingBtn.isChecked = false
    binding.savingsBtn.isChecked = true
    state = state.copy(
      accountType = SAVINGS.code,
      isAccountTypeSelected = true
    )
  }

  /**
   * The parent must listen on "addBankAction" and read the Parcelable stored under "result" to
   * receive BankAdded.
   */
  private fun sendResult(result: Action) = setFragmentResult(
    "addBankAction",
    Bundle().apply {
      putParcelable("result", result)
    }
  )

  /**
   * Wires the radio buttons, the tooltip button and the submit button; the submit path runs
   * updateFieldState before areAllFieldsValid so labels refresh even when a request follows.
   */
  private fun bindClickListeners() = with(binding) {
    checkingBtn.setOnClickListener {
      selectCheckingAccount()
    }

    savingsBtn.setOnClickListener {
      selectSavingsAccount()
    }

    toolTipButton.setOnClickListener {
      // The flag is set and then read straight away, so the tooltip opens on this click and the
      // flag is cleared inside showToolTipIfRequested.
      state = state.copy(showToolTip = true)
      showToolTipIfRequested(state)
    }

    addBankButton.setOnClickListener {
      with(AddBankAnalytics) { analyticsHelper.trackButtonStart() }
      /* if user don't have nick name then we will set last four
       digits of account number for this field */
      val nickname: String =
        if (nickName.text.toString().isEmpty() && accountNum.text.toString().isNotEmpty()) {
          "x" + accountNum.text.toString().takeLast(4)
        } else {
          // Example: an empty nickname with account "123456789" gives "x6789". An account shorter
          // than four characters is used whole, so "12" gives "x12".
          nickName.text.toString()
        }
      val validated =
        AddBankAccountClicked(
          nickname,
          getAccountTypeCode(binding.bankRadioButtonGroup),
          accountNum.text.toString(),
          accountNumConfirm.text.toString(),
          routingNum.text.toString()
        )

      updateFieldState(validated)

      areAllFieldsValid(validated)
    }
  }

  private fun createDialogs() {
    selectBankAccountToolTipDialog = SyfDialog.newInstance(
      SyfDialog.Config(
        body = getString(R.string.tool_tip_info_select),
        positiveButtonText = getString(R.string.okay),
        positiveButtonClickListener = { it.dismiss() },
        positiveButtonPresent = true,
        negativeButtonPresent = false
      )
    )

    savingsToolTipDialog = SyfDialog.newInstance(
      SyfDialog.Config(
        title = getString(R.string.tool_tip_title_savings),
        body = getString(R.string.tool_tip_info_savings),
        positiveButtonText = getString(R.string.okay),
        positiveButtonClickListener = { it.dismiss() },
        positiveButtonPresent = true,
        negativeButtonPresent = false
      )
    )

    checkingToolTipDialog = SyfDialog.newInstance(
      SyfDialog.Config(
        title = getString(R.string.tool_tip_title_checking),
        body = getString(R.string.tool_tip_info_checking),
        positiveButtonText = getString(R.string.okay),
        positiveButtonClickListener = { it.dismiss() },
        positiveButtonPresent = true,
        negativeButtonPresent = false
      )
    )

    // The OK handler dismisses, pops the back stack, tracks the tap and posts BankAdded, so the
    // parent learns of the new bank as this screen closes.
    successMessageDialog = SyfDialog.newInstance(
      SyfDialog.Config(
        body = getString(R.string.success_dialog_body),
        positiveButtonText = getString(R.string.okay),
        positiveButtonClickListener = {
          it.dismiss()
          navigateBack()
          with(AddBankAnalytics) { analyticsHelper.trackOkButton() }
          sendResult(BankAdded)
        },
        positiveButtonPresent = true,
        negativeButtonPresent = false
      )
    )
  }

  /**
   * Restores a saved account type into the radio buttons only while neither is checked. "S"
   * selects savings and any other non-empty code selects checking. Once a button is checked, the
   * republished value from setAccountType no longer matches the condition, which stops the loop.
   */
  private fun observeViewModel() = with(binding) {
    viewModel.getAccountType().observe(
      viewLifecycleOwner
    ) { code: String? ->
      if ((!checkingBtn.isChecked && !savingsBtn.isChecked) && code!!.isNotEmpty()) {
        if (code == "S") selectSavingsAccount() else selectCheckingAccount()
      }
    }
  }

  /**
   * Copies every keystroke of the four text fields into the view model, so it always holds the
   * current input.
   */
  private fun addTextWatchers() = with(binding) {
    routingNum.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(
          s: CharSequence?, start: Int, count: Int,
          after: Int,
        ) {
        }

        // The view model is updated on each change, not only when the edit ends, so it never holds
        // stale text.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          s?.let {
            viewModel.setRoutingNumber(it.toString())
          }
        }
      }
    )

    accountNum.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(
          s: CharSequence?, start: Int, count: Int,
          after: Int,
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          s?.let {
            viewModel.setAccountNumber(it.toString())
          }
        }
      }
    )

    accountNumConfirm.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(
          s: CharSequence?, start: Int, count: Int,
          after: Int,
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          s?.let { viewModel.setConfirmAccountNumber(it.toString()) }
        }
      }
    )

    nickName.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(
          s: CharSequence?, start: Int, count: Int,
          after: Int,
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          s?.let { viewModel.setNickname(it.toString()) }
        }
      }
    )
  }

  override fun getLayoutId(): Int = R.layout.fragment_add_bank
  override fun getTitle(): String = getString(R.string.add_bank_title_label)
  /**
   * Left empty because the view setup runs in onViewCreated.
   */
  override fun initViews() {}
}
