// Moved out of AccountSummaryFragment (its companion and Content): uncalled handlers and a call whose targets (an account picker, retryLoad, a step-up helper) exist nowhere in the tree.

    // In Content, after the freeze error sheet; handleStepUpState at its top does the step-up work.
    accountSummaryStepUpHelper(analyticsHelper = analyticsHelper, uiState = accountSummaryUiState)

    private fun onRetryClicked(fragment: AccountSummaryFragment) {
      fragment.accountSummaryViewModel.retryLoad()
    }

    private fun onAccountSelected(analyticsHelper: AnalyticsHelper, fragment: AccountSummaryFragment, nickName: String) {
      AccountSummaryAnalytics.recordAccountSummaryViewAccountsTapEvent(analyticsHelper)
      fragment.accountSummaryViewModel.selectAccount(nickName)
    }

    private fun onAccountPickerDismissed(fragment: AccountSummaryFragment) =
            fragment.accountSummaryViewModel.dismissAccountPicker()

    private fun onDueDateSelected(analyticsHelper: AnalyticsHelper, fragment: AccountSummaryFragment, nickName: String) {
      with(AccountSummaryAnalytics) { analyticsHelper.trackChangePaymentDueDate() }
      fragment.accountSummaryViewModel.changeDueDate(nickName)
    }

