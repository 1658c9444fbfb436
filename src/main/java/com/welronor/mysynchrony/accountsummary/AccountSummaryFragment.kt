/*
 * Shows the account summary screen. It is a Compose fragment that collects AccountSummaryViewModel
 * state, draws it through AccountSummaryContentView and AccountSummaryContent, and turns taps into
 * navigation. Taps flow from composable lambdas into private companion handlers, which receive the
 * fragment explicitly, record analytics, call the view model and add screens to the parent
 * container or start activities. Signals between screens travel through activity-scoped view
 * models (refresh flags, step-up results, card activation) and through fragment result listeners
 * keyed by request strings that the web view screens opened here reuse. Many inputs are one-shot:
 * Content acts on a flag or request and then resets it, so later recompositions do not repeat the
 * action.
 */
package com.welronor.mysynchrony.accountsummary

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.MainViewModel
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.requireOverlayFragment
import com.welronor.mysynchrony.requireMainActivity
import com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardAnalytics
import com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardFragment
import com.welronor.mysynchrony.accountsummary.alertnotification.NotificationsFragment
import com.welronor.mysynchrony.accountsummary.composables.QuickLinkType
import com.welronor.mysynchrony.accountsummary.composables.ScheduledPaymentBannerData
import com.welronor.mysynchrony.accountsummary.loan.LoanDetailsFragment
import com.welronor.mysynchrony.accountsummary.loan.PayLaterAnalytics
import com.welronor.mysynchrony.activity.ActivityFragment
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.activity.StatementPdfType
import com.welronor.mysynchrony.activity.scheduledpayments.ScheduledPaymentsFragment
import com.welronor.mysynchrony.activity.transactiondetail.TransactionDetailsFragment
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.cardactivation.CardActivationAnalytics
import com.welronor.mysynchrony.cardactivation.CardActivationFragment
import com.welronor.mysynchrony.cardactivation.CardActivationScreen
import com.welronor.mysynchrony.cardactivation.CardActivationViewModel
import com.welronor.mysynchrony.cardactivation.UpdateAnnualIncomeFragment
import com.welronor.mysynchrony.creditlimitincrease.CliActivity
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.AutoPay
import com.welronor.mysynchrony.domain.CardActivationError
import com.welronor.mysynchrony.domain.Statement
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.feedback.InAppFeedbackFragment
import com.welronor.mysynchrony.feedback.userfeedback.FeedBackModal
import com.welronor.mysynchrony.feedback.userfeedback.FeedBackViewModel
import com.welronor.mysynchrony.locator.LocatorActivity
import com.welronor.mysynchrony.makepayment.MakePaymentFragment
import com.welronor.mysynchrony.makepayment.autopay.AutopayFragment
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayError
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayFragment
import com.welronor.mysynchrony.makepayment.changeduedate.ChangeDueDateFragment
import com.welronor.mysynchrony.mfe.MfeWebViewFragment
import com.welronor.mysynchrony.navigation.DeepLinkHandler
import com.welronor.mysynchrony.navigation.addToParentContainer
import com.welronor.mysynchrony.registeraccount.RegisterAccountFragment
import com.welronor.mysynchrony.statements.PdfLoaderFragment
import com.welronor.mysynchrony.statements.manage.ManageStatementsFragment
import com.welronor.mysynchrony.stepup.StepUpAction
import com.welronor.mysynchrony.stepup.StepUpAuthFragment
import com.welronor.mysynchrony.stepup.StepUpSharedViewModel
import com.welronor.mysynchrony.stepup.StepUpState
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.DisplayLoading
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.VisibilityState
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.welronor.mysynchrony.accountsummary.composables.AccountClosedBanner
import com.welronor.mysynchrony.accountsummary.composables.AccountServicesSheetV2
import com.welronor.mysynchrony.accountsummary.composables.PaymentStatusCard
import com.welronor.mysynchrony.accountsummary.composables.QuickActionCardDetails
import com.welronor.mysynchrony.accountsummary.composables.QuickLinkItem
import com.welronor.mysynchrony.accountsummary.composables.accountSummaryCardDetails
import com.welronor.mysynchrony.accountsummary.composables.accountSummaryDeals
import com.welronor.mysynchrony.accountsummary.composables.quickLinks
import com.welronor.mysynchrony.accountsummary.composables.activitycard.AccountServiceSheetState
import com.welronor.mysynchrony.accountsummary.composables.activitycard.ActivityCard
import com.welronor.mysynchrony.accountsummary.composables.activitycard.LoanActivityCard
import com.welronor.mysynchrony.accountsummary.composables.activitycard.NicknameBottomSheet
import com.welronor.mysynchrony.accountsummary.composables.activitycard.NicknameSheetState
import com.welronor.mysynchrony.accountsummary.composables.activitycard.accountServicesBottomSheet
import com.welronor.mysynchrony.activity.StatementSheetState
import com.welronor.mysynchrony.activity.statementsBottomSheet
import com.welronor.mysynchrony.domain.LoanStatus
import com.welronor.mysynchrony.makepayment.changeduedate.ChangeDueDateErrorSheets
import com.welronor.mysynchrony.ui.BottomShadow
import com.welronor.mysynchrony.ui.BottomSheetDialogInformationContent
import com.welronor.mysynchrony.ui.NotificationBanner
import com.welronor.mysynchrony.ui.SyfDivider

/**
 * Navigation from here goes through addToParentContainer, startActivity, a custom tab or
 * requireMainActivity. The result listeners set up in onViewCreated carry outcomes of the opened
 * screens back into the view models.
 */
class AccountSummaryFragment : ComposeFragment() {

  /**
   * Queried by handleStatementsDeeplink each time the view is created.
   */
  @Inject
  lateinit var deepLinkHandler: DeepLinkHandler

  /**
   * Filled by injection in onAttach. Each view model delegate below reads it lazily the first time
   * that view model is accessed, so no view model may be touched before onAttach has run.
   */
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  /**
   * Fragment-scoped; FeedBackModal in Content drives it.
   */
  private val feedBackViewModel: FeedBackViewModel by viewModels { viewModelFactory }

  /**
   * Fragment-scoped source of the whole screen state. Companion handlers reach it through the
   * fragment they are given, and read its current value at tap time.
   */
  private val accountSummaryViewModel: AccountSummaryViewModel by viewModels { viewModelFactory }
  /**
   * Activity-scoped and shared. Content reads its refresh and autopay-sheet flags as one-shot
   * requests. Result handlers set the refresh flag so the next composition refetches transactions.
   */
  private val mainViewModel: MainViewModel by activityViewModels { viewModelFactory }

  /**
   * Activity-scoped, so any fragment in the same activity that requests it sees the same state.
   * handleStepUpState reads it and resets it after acting.
   */
  private val stepUpSharedViewModel: StepUpSharedViewModel by activityViewModels { viewModelFactory }

  /**
   * Activity-scoped. navigateToActivateCard reloads its cards before adding either activation
   * screen, so the instance outlives this fragment.
   */
  private val cardActivationViewModel: CardActivationViewModel by activityViewModels { viewModelFactory }

  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun Content() {
    val analyticsHelper = LocalAnalyticsHelper.current
    // Kept as a State rather than a delegated value. The companion handlers receive this State and
    // read .value when tapped, so they act on the state at tap time instead of a snapshot captured
    // at the last composition.
    val accountSummaryUiState = accountSummaryViewModel.state.collectAsState()
    val refreshRequired by mainViewModel.refreshRequiredFlow.collectAsState()
    val autopayRefreshRequired by mainViewModel.autopayRefreshRequiredFlow.collectAsState()
    val autopaySheetRequested by mainViewModel.autopaySheetRequestedFlow.collectAsState()
    // Taken from the current value. The when block after the content acts on it, so any error
    // sheet is drawn above the summary.
    val cardActivationNavigation = accountSummaryUiState.value.cardActivationNavigation

    val stepUpState by stepUpSharedViewModel.state.collectAsState()
    // Called on every composition that reads the step-up state. Because it resets the shared state
    // after acting, one successful step-up leads to one navigation.
    handleStepUpState(stepUpState)

    // Each flag is consumed: the action runs and the flag goes back to false, so the fetch happens
    // once per request instead of on every recomposition while the flag stays true.
    if (refreshRequired) {
      accountSummaryViewModel.fetchTransactions()
      mainViewModel.setRefreshRequired(false)
    }
    // Same consume-and-reset pattern, limited to refetching autopay details.
    if (autopayRefreshRequired) {
      accountSummaryViewModel.fetchAutopayDetails()
      mainViewModel.setAutopayRefreshRequired(false)
    }
    // Turns an activity-wide request into this screen's own autopay sheet flag, then clears the
    // request so it is not applied again.
    if (autopaySheetRequested) {
      accountSummaryViewModel.showAutopaySheet(true)
      mainViewModel.setAutopaySheetRequested(false)
    }

    // A saved nickname is read back from the backend once: the state is reset right after.
    if (accountSummaryUiState.value.nicknameServiceState is ServiceState.Success) {
      mainViewModel.setTransactionsRefreshRequired(true)
      accountSummaryViewModel.refreshSession()
      accountSummaryViewModel.resetNicknameState()
    }

    // The loading indicator is drawn in addition to the content, not instead of it; the summary
    // below is still composed.
    if (accountSummaryUiState.value.isLoading) {
      DisplayLoading()
    }

    // cardAccessState holds a pending link: when Shown, its data is the URL to open.
    val externalUrl = accountSummaryUiState.value.cardAccessState
    // Keyed on externalUrl, so a tab is launched once per new value. Hiding it afterwards lets the
    // same link open again on the next tap.
    LaunchedEffect(externalUrl) {
      // Opens a pending external link in a custom tab
      if (externalUrl is VisibilityState.Shown) {
        // openCustomTab catches every failure itself, showing a toast and recording the exception.
        // hideCardAccessSheet therefore runs whether or not the tab actually opened.
        openCustomTab(externalUrl.data)
        accountSummaryViewModel.hideCardAccessSheet()
      }
    }

    // Feedback modal
    FeedBackModal(
      viewModel = feedBackViewModel,
      analyticsHelper = analyticsHelper,
      showFeedBackForm = { onFeedbackDismissed(this) }
    )

    // Each lambda forwards this fragment to a companion handler or calls the view model.
    AccountSummaryContentView(
      uiState = accountSummaryUiState.value,
      onViewAllStatementsClick = { onStatementsClicked(accountSummaryUiState, analyticsHelper, this) },
      onViewAllTransactionsClick = { onViewAllActivityClicked(analyticsHelper, this) },
      onMakePaymentClick = { account -> onMakePaymentClicked(accountSummaryUiState, analyticsHelper, this, account) },
      onTransactionClick = { transaction -> onTransactionClicked(this, transaction) },
      onLastStatementClick = { statement -> onStatementTapped(analyticsHelper, this, statement) },
      onPaperlessSettingsClick = { onManageStatementsClicked(this, analyticsHelper) },
      onStatementSheetDismiss = { accountSummaryViewModel.hideStatementSheet() },
      onStatementsPdfSelected = { pdfType -> onPdfTypeSelected(this, pdfType) },
      onCliClicked = { onCreditLimitIncreaseClicked(analyticsHelper, this) },
      onLocatorClicked = { account -> onStoreLocatorClicked(analyticsHelper, this, account) },
      onPromosClicked = promosMfeWebViewPageRef(),
      onRewardsClicked = { openRewardsMfe() },
      onAutoPayClicked = { onAutopayClicked(accountSummaryUiState, analyticsHelper, this) },
      onRegisterClicked = { onRegisterAccountClicked(analyticsHelper, accountSummaryUiState, this) },
      onRegisterAccountErrorDismiss = { onDismissError(this) },
      onAccountServicesOnClick = { onViewAllClicked(analyticsHelper, this) },
      onAccountServiceSheetDismissCLick = { onQuickActionsDismissed(this) },
      onCreditLimitIncreaseClick = { onCreditLimitQuickLinkClicked(analyticsHelper, this) },
      onManageCardHoldersClick = { onManageCardHoldersClicked(analyticsHelper, this) },
      onChangeDueDateClick = { onChangeDueDateClicked(analyticsHelper, this) },
      onFreezeCardClick = { onFreezeCardClicked(this) },
      onAccountServicesDigitalWalletsClick = { onDigitalWalletsClicked(this, analyticsHelper) },
      onManageAutopayErrorDismiss = { onAutopayErrorCleared(this) },
      onChangeDueDateErrorDismiss = { accountSummaryViewModel.hideChangeDueDateError() },
      onScheduledPaymentBannerClick = { onScheduledPaymentClicked(analyticsHelper, this) },
      onDigitalWalletsCtaClick = { onDigitalWalletsBannerClicked(this, analyticsHelper) },
      onDigitalWalletsBannerCloseClick = { onDigitalWalletsDismissed(this) },
      onDashBoardCardActivationClick = { onActivateCardClicked(analyticsHelper, this) },
      onCardActivationClick = { accountSummaryViewModel.onCardActivationClick() },
      onCardActivationBannerClose = { accountSummaryViewModel.dismissCardActivationBanner() },
      onQuickLinkClick = { type -> onQuickLinkClicked(this, type) },
      onLoanDetailsClick = { onLoanDetailsClicked(analyticsHelper, accountSummaryUiState, this) },
      onNicknameClick = { nickname -> accountSummaryViewModel.showNicknameSheet(nickname) },
      onDismissNicknameSheet = { accountSummaryViewModel.hideNicknameSheet() },
      onSaveNickName = { nickname -> onNicknameChanged(this, nickname) },
      onEditNicknameTextChange = { nickname -> accountSummaryViewModel.validateNickname(nickname) },
      onDismissNicknameErrorSheet = { accountSummaryViewModel.hideNicknameError() },
      onUnRegisteredAccountLogoutClick = { requireMainActivity().navigateToWelcome(initiateUSILogin = true) },
      onUnRegisteredAccountDismiss = { accountSummaryViewModel.hideRegistrationBlockedMessage() },
      onNotificationsClick = { onNotificationsClicked(analyticsHelper, accountSummaryUiState, this) }
    )

    // Card activation navigation
    when (cardActivationNavigation) {
      // Idle draws nothing and triggers nothing.
      AccountSummaryUiState.CardActivationNavigation.Idle -> {}
      // navigateToActivateCard sets the navigation back to Idle before adding a screen, so this
      // branch acts once per request.
      AccountSummaryUiState.CardActivationNavigation.NavigateToActivateCard -> {
        navigateToActivateCard()
      }

      is AccountSummaryUiState.CardActivationNavigation.ShowErrorSheet -> {
        // The error is identified by its title resource id. Three known titles each get their own
        // analytics event; any other title, including one from a new error type, is reported as an
        // unsuccessful activation.
        when (cardActivationNavigation.cardActivationError.title) {
          CardActivationError.CardAlreadyActivated.title -> with(CardActivationAnalytics) { analyticsHelper.trackAlreadyActivatedError() }

          CardActivationError.NoCardsRequireActivation.title -> with(CardActivationAnalytics) { analyticsHelper.trackNotRequiredError() }

          CardActivationError.ActivateCardUnableToLoad.title -> with(CardActivationAnalytics) { analyticsHelper.trackActivateLoadError() }

          else -> {
            with(CardActivationAnalytics) { analyticsHelper.trackActivationUnsuccessfulError() }
          }
        }

        // The sheet stays up while the state is ShowErrorSheet. Both the outside dismiss and its
        // button call onCardActivationErrorDismissed, which returns the state to Idle and so
        // removes the sheet.
        val error = cardActivationNavigation.cardActivationError
        BottomSheetView(
          title = error.title,
          description = error.description,
          icon = error.icon,
          onDismiss = { onCardActivationErrorDismissed(this) }
        )
      }
    }
    val freezeCardVisibility = accountSummaryUiState.value.freezeErrorSheetState
    // Only Shown draws anything; Hidden is a no-op.
    when (freezeCardVisibility) {
      is VisibilityState.Hidden -> { /* No-op - no UI when Hidden*/
      }

      is VisibilityState.Shown -> {
        FreezeCardAnalytics.FreezeCardErrorSheetPageView()
        // skipPartiallyExpanded makes the sheet open fully expanded, with no half-height stop. The
        // same setting is used by every sheet in this file.
        val freezeSheetState = rememberModalBottomSheetState(
          skipPartiallyExpanded = true
        )
        // Dismissing by gesture and tapping the button both end in dismissFreezeCardSheet, through
        // two companion handlers that do the same thing.
        SyfModalBottomSheet(
          onDismissRequest = { onFreezeSheetDismissed(this) },
          sheetState = freezeSheetState
        ) {
          BottomSheetDialogConfirmationContent(
            title = stringResource(R.string.freeze_card_error_title),
            description = stringResource(R.string.freeze_card_error_message),
            painter = painterResource(R.drawable.ic_alert_error),
            positiveButtonText = stringResource(R.string.bottom_sheet_error_button_cta),
            onPositiveClick = { onAuthSheetDismissed(this@AccountSummaryFragment) }
          )
        }
      }
    }
  }

  /**
   * Generic error sheet for errors described by resources. Title, description and icon are
   * resource ids resolved here, and the outside dismiss and the button share one callback.
   * buttonText falls back to the shared error call-to-action string when a caller omits it.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  private fun BottomSheetView(
    @StringRes title: Int,
    @StringRes description: Int,
    @DrawableRes icon: Int,
    onDismiss: () -> Unit,
    buttonText: String = stringResource(R.string.bottom_sheet_error_button_cta)
  ) {
    val sheetState = rememberModalBottomSheetState(
      skipPartiallyExpanded = true
    )
    SyfModalBottomSheet(
      onDismissRequest = onDismiss,
      sheetState = sheetState
    ) {
      BottomSheetDialogConfirmationContent(
        title = stringResource(title),
        description = stringResource(description),
        painter = painterResource(icon),
        positiveButtonText = buttonText,
        onPositiveClick = onDismiss
      )
    }
  }

  /**
   * Injection happens here, before onCreateView and before any view model delegate is first read.
   * Doing it later would let a view model lookup read viewModelFactory while it is still
   * uninitialized, which throws.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    BaseApplication.appComponent.inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    // The overlay's toolbar gets its back arrow again each time this view is created (a web view
    // above it swaps in a close icon).
    requireOverlayFragment().showToolbarWithBack()
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  /**
   * Runs on each view creation, so the deep link check and all four result listeners are set up
   * again every time the view is recreated.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    handleStatementsDeeplink()
    setupRegisterAccountResultListener()
    setupChangeDueDateResultListener()
    setupCliResultListener()
    setupMakePaymentResultListener()

    // Recorded on each view creation for a loan account. Non-loan accounts record nothing here.
    if (accountSummaryViewModel.state.value.account.loan != null) {
      analyticsHelper.recordBreadcrumb("Pay Later - Account Summary")
    }
  }

  /**
   * Loan accounts are titled as pay-later and all others as accounts. onPdfTypeSelected also
   * passes this title on to the PDF screen.
   */
  override fun getTitle(): String {
    return if (accountSummaryViewModel.state.value.account.loan != null) {
      getString(R.string.title_pay_later)
    } else {
      getString(R.string.title_accounts)
    }
  }

  /**
   * The fragment itself is the lifecycle owner, so this listener lasts until the fragment is
   * destroyed. The FragmentManager keeps one listener per key, so registering again on a new view
   * replaces the earlier listener rather than adding a second.
   */
  private fun setupRegisterAccountResultListener() {
    parentFragmentManager.setFragmentResultListener("registerAccountAction", this) { key, bundle ->
      onRegisterAccountResult(this, key, bundle)
    }
  }

  /**
   * Same lifecycle as the register listener. A result whose "result" entry is "error" raises the
   * change-due-date error sheet.
   */
  private fun setupChangeDueDateResultListener() {
    parentFragmentManager.setFragmentResultListener("changeDueDateAction", this) { key, bundle ->
      onChangeDueDateResult(this, key, bundle)
    }
  }

  /**
   * Tied to viewLifecycleOwner, so it is removed when the view is destroyed. A result sent while
   * no listener is registered is held by the FragmentManager until the next registration for
   * "cliMfe".
   */
  private fun setupCliResultListener() {
    parentFragmentManager.setFragmentResultListener("cliMfe", viewLifecycleOwner) { key, bundle ->
      onCliResult(this, key, bundle)
    }
  }

  private fun setupMakePaymentResultListener() {
    // The key "makeAPaymentMfe" must equal the resultKey used by openPaymentMfe, for both the
    // payment and autopay variants, and by the manage balance and card holders web views.
    parentFragmentManager.setFragmentResultListener("makeAPaymentMfe", viewLifecycleOwner) { key, bundle ->
      onMakePaymentResult(this, key, bundle)
    }
  }

  /**
   * Checked once per view creation. A StateFlow collector first receives the current value, so if
   * statements have already loaded it navigates at once; otherwise it waits for the first Success.
   */
  private fun handleStatementsDeeplink() {
    if (deepLinkHandler.hasStatementsDeepLink()) {
      // Launched in the fragment's lifecycleScope, so collection also ends if the fragment is
      // destroyed before the statements load.
      lifecycleScope.launch {
        accountSummaryViewModel.state.collect { uiState ->
          // Opens the activity screen on its statements tab once the statements are available
          if (uiState.statementsState is ServiceState.Success) {
            // Tab position 1 is the statements tab, and navigateToActivity passes along the
            // statements that have just loaded.
            navigateToActivity(tabPosition = 1)
            // Cancels the launched coroutine and so ends the collection, which means the activity
            // screen is added only once per check. Without it, every later Success emission would
            // add another activity screen.
            cancel()
          }
        }
      }
    }
  }

  /**
   * Adds the screen named by cardActivationScreen as it stands at the moment of the call, then
   * closes the account services sheet in case the request came from there.
   */
  private fun navigateToActivateCard() {
    // Clear the navigation request before launching the flow so it doesn't re-trigger.
    accountSummaryViewModel.setCardActivationNavigation(AccountSummaryUiState.CardActivationNavigation.Idle)
    // Reloads on the activity-scoped instance, which outlives this fragment and is shared with any
    // fragment in the same activity that requests it.
    cardActivationViewModel.reloadCards()
    // Read from the view model's current state, after the navigation has been reset to Idle.
    val targetScreen = accountSummaryViewModel.state.value.cardActivationScreen
    when (targetScreen) {
      CardActivationScreen.CardActivation -> {
        addToParentContainer(CardActivationFragment())
      }

      CardActivationScreen.UpdateIncome -> {
        addToParentContainer(UpdateAnnualIncomeFragment())
      }
    }
    accountSummaryViewModel.hideAccountServiceSheet()
  }

  /**
   * AuthError only resets. AuthSuccess opens the screen that matches the action which asked for
   * step-up, then resets, so a recomposition that sees the same state does not open it again. Any
   * other state, and any action other than the two listed, does nothing.
   */
  private fun handleStepUpState(stepUpState: StepUpState) {
    when (stepUpState) {
      is StepUpState.AuthError -> {
        stepUpSharedViewModel.reset()
      }
      is StepUpState.AuthSuccess -> {
        when (stepUpState.action) {
          // CreditBalanceRefund step-up is started by onMakePaymentClicked; ManageCardHolder is
          // started by the MANAGE_CARD_HOLDERS quick link.
          StepUpAction.CreditBalanceRefund -> openManageBalanceMfe()
          StepUpAction.ManageCardHolder -> openManageCardHoldersMfe()
          else -> { /* No-op. */
          }
        }
        stepUpSharedViewModel.reset()
      }
      else -> { /* No-op. */
      }
    }
  }

  /**
   * Enrolled accounts go to autopay management. Otherwise, only accounts eligible to enroll open
   * enrollment; an account that is neither gets no screen and no message.
   */
  private fun navigateToAutopay(autoPay: AutoPay) {
    if (autoPay.isEnrolled) {
      addToParentContainer(ManageAutopayFragment())
      return
    }
    if (autoPay.isEligibleToEnroll) {
      addToParentContainer(AutopayFragment.newInstance(false))
    }
  }

  /**
   * Uses request key "cliMfe", which matches setupCliResultListener, so closing this web view
   * hides the visibility panel through onCliResult. The with block lets the URL getter be called
   * unqualified, which is why the fragment is named through this@ for addToParentContainer.
   */
  private fun openCreditLimitIncreaseMfe() {
    with(accountSummaryViewModel) {
      this@AccountSummaryFragment.addToParentContainer(
        MfeWebViewFragment.newInstance(
          getString(R.string.title_credit_limit_increase), getCreditLimitIncreaseUrl(), true,
          "cliMfe"
        )
      )
    }
  }

  /**
   * One web view serves both payment and autopay; isAutoPay picks the title and the URL. Both use
   * "makeAPaymentMfe", so closing either one hides the visibility panel and flags a transaction
   * refresh through onMakePaymentResult.
   */
  private fun openPaymentMfe(isAutoPay: Boolean = false) {
    with(accountSummaryViewModel) {
      this@AccountSummaryFragment.addToParentContainer(
        MfeWebViewFragment.newInstance(
          title = if (isAutoPay) getString(R.string.auto_pay_actions_title)
          else getString(R.string.title_make_payment),
          url = if (isAutoPay) getAutopayUrl() else getMakePaymentUrl(),
          requestKey = "makeAPaymentMfe"
        )
      )
    }
  }


  private fun openTermsOfUse() {
    with(accountSummaryViewModel) {
      this@AccountSummaryFragment.addToParentContainer(
        MfeWebViewFragment.newInstance(
          getString(R.string.action_terms_of_use), termsOfUseUrl()
        )
      )
    }
  }

  /**
   * Internal rather than private, so code in the same module outside this class can open it. It
   * adds the promotions web view without a request key.
   */
  internal fun goToPromosMfeWebViewPage() {
    addToParentContainer(
      MfeWebViewFragment.newInstance(
        getString(R.string.plan_promo_purchases_label), accountSummaryViewModel.getPromosUrl()
      )
    )
  }

  /**
   * Opens rewards in a web view, added without a request key.
   */
  private fun openRewardsMfe() {
    addToParentContainer(
      MfeWebViewFragment.newInstance(
        getString(R.string.rewards_web_view_title), accountSummaryViewModel.getRewardsUrl()
      )
    )
  }

  private fun openAccountDetails() {
    with(accountSummaryViewModel) {
      this@AccountSummaryFragment.addToParentContainer(
        MfeWebViewFragment.newInstance(
          getString(R.string.title_account_details), accountDetailsUrl()
        )
      )
    }
  }


  /**
   * Defaults to tab 0. Statements are passed along only once they have loaded; while they are
   * loading or after an error, null is passed.
   */
  private fun navigateToActivity(tabPosition: Int = 0) {
    val statements = (accountSummaryViewModel.state.value.statementsState as? ServiceState.Success)?.data
    addToParentContainer(
      ActivityFragment.newInstance(
        tabPosition, statements
      )
    )
  }

  private fun navigateToTransactionDetails(transaction: Transaction) {
    addToParentContainer(TransactionDetailsFragment.newInstance(transaction))
  }

  private fun openLocatorWebView(@StringRes title: Int, link: String) {
    addToParentContainer(
      MfeWebViewFragment.newInstance(
        title = getString(title),
        url = link
      )
    )
  }

  /**
   * Passes the account's network as the CARD_CATEGORY extra, and starts the activity from
   * fragmentContext.
   */
  private fun launchLocator(account: Account) {
    startActivity(Intent(fragmentContext, LocatorActivity::class.java).apply {
      putExtra(
        "CARD_CATEGORY", account.network
      )
    })
  }

  private fun launchCreditLimitIncrease() {
    startActivity(Intent(fragmentContext, CliActivity::class.java))
  }

  /**
   * With the locator feature on, HOME and AUTO networks open their location pages in a web view,
   * and every other network starts LocatorActivity. With the feature off, every network starts
   * LocatorActivity; for example, an AUTO account with the flag off still gets the activity.
   */
  private fun openStoreLocator(account: Account, isLocatorFeatureEnabled: Boolean) {
    if (isLocatorFeatureEnabled) {
      when (account.network) {
        Account.Network.HOME -> openLocatorWebView(
          title = R.string.store_locator_home,
          link = "https://www.cardholder-portal.example/financing/home/locations?sitecode=ac000n011"
        )

        Account.Network.AUTO -> openLocatorWebView(
          title = R.string.store_locator_car,
          link = "https://www.cardholder-portal.example/financing/car-care/locations?sitecode=ac000n013"
        )

        else -> {
          launchLocator(account)
        }
      }
    } else {
      launchLocator(account)
    }
  }


  /**
   * Single router for quick links. Tiles, account service sheet taps and the dashboard card
   * activation banner all end up here, so they share one set of navigation rules.
   */
  private fun handleQuickLink(quickLinkType: QuickLinkType) {
    when (quickLinkType) {
      QuickLinkType.CREDIT_LIMIT_INCREASE -> {
        // The CLI_MFE feature flag chooses between the in-app web view, which reports back under
        // "cliMfe", and the separate CliActivity.
        if (featureStore.isFeatureEnabled(Feature.CLI_MFE)) openCreditLimitIncreaseMfe() else launchCreditLimitIncrease()
      }

      QuickLinkType.MANAGE_CARD_HOLDERS -> {
        // Managing card holders always passes through step-up auth first; the web view itself is
        // opened from handleStepUpState on AuthSuccess.
        addToParentContainer(
          StepUpAuthFragment.newInstance(StepUpAction.ManageCardHolder)
        )
      }

      QuickLinkType.CHANGE_DUE_DATE -> {
        addToParentContainer(ChangeDueDateFragment())
      }

      QuickLinkType.FREEZE_CARD -> {
        // Freezing needs loaded payment instruments. Error retries the load, passing true only
        // when account features exist and grant freeze access, so null features count as false.
        // Success navigates, and a load still in progress ignores the tap. A retry does not
        // navigate by itself, so the user taps again once it succeeds.
        val freezeCardState = accountSummaryViewModel.state.value.freezeCardState
        when (freezeCardState) {
          is ServiceState.Error -> {
            accountSummaryViewModel.loadPaymentInstruments(
              accountSummaryViewModel.state.value.account.accountFeatures?.accessToFreezeCard == true
            )
          }
          is ServiceState.Success -> navigateToFreezeCard(accountSummaryViewModel.state.value)
          else -> {
          }
        }
      }

      QuickLinkType.ACTIVATE_CARD -> {
        accountSummaryViewModel.onCardActivationClick()
      }

      QuickLinkType.VIEW_ALL -> {
        // Opens the sheet that AccountServicesSheetHost draws.
        accountSummaryViewModel.showAccountServiceSheet()
      }

      QuickLinkType.DIGITAL_WALLETS -> {
        accountSummaryViewModel.showCardAccessSheet()
      }
    }
  }

  /**
   * Blocked is checked before frozen, so an account that is both opens the unfreeze flow.
   * Missing data opens the default freeze screen.
   */
  private fun navigateToFreezeCard(uiState: AccountSummaryUiState) {
    val freezeCardState =
      (uiState.freezeCardState as? ServiceState.Success)?.data

    when {
      freezeCardState?.account?.isBlocked == true -> {
        addToParentContainer(
          FreezeCardFragment.newInstance(isUnfreeze = true)
        )
      }

      freezeCardState?.isCardFrozen == true -> {
        addToParentContainer(
          FreezeCardFragment.newInstance(isUnfreeze = true)
        )
      }

      else -> {
        addToParentContainer(
          FreezeCardFragment.newInstance()
        )
      }
    }
  }

  /**
   * Opened from handleStepUpState after a CreditBalanceRefund step-up succeeds. It shares the
   * "makeAPaymentMfe" key, so closing it hides the panel and flags a refresh exactly as a payment
   * would.
   */
  private fun openManageBalanceMfe() {
    with(accountSummaryViewModel) {
      this@AccountSummaryFragment.addToParentContainer(
        MfeWebViewFragment.newInstance(
          title = getString(R.string.title_manage_balance),
          url = getCreditBalanceRefundUrl(),
          requestKey = "makeAPaymentMfe"
        )
      )
    }
  }

  /**
   * Opened after a ManageCardHolder step-up succeeds. It also shares the "makeAPaymentMfe" key and
   * so gets the same close handling as the payment web view.
   */
  private fun openManageCardHoldersMfe() {
    with(accountSummaryViewModel) {
      this@AccountSummaryFragment.addToParentContainer(
        MfeWebViewFragment.newInstance(
          title = getString(R.string.title_manage_card_holders),
          url = getManageCardholderUrl(),
          requestKey = "makeAPaymentMfe"
        )
      )
    }
  }

  /**
   * Every exception is caught. A missing browser gets its own toast and any other failure gets a
   * generic one; the exception is recorded in both cases.
   */
  private fun openCustomTab(url: String) {
    val customTabsIntent = CustomTabsIntent.Builder().build()
    try {
      // launchUrl needs an activity, hence requireActivity. Its IllegalStateException when the
      // fragment is detached falls into the same catch.
      customTabsIntent.launchUrl(requireActivity(), Uri.parse(url))
    } catch (e: Exception) {
      Toast.makeText(
        context,
        if (e is ActivityNotFoundException) "Browser not found." else "An error has occurred",
        Toast.LENGTH_SHORT
      ).show()
      analyticsHelper.recordException(e)
    }
  }

  /**
   * Handlers live in the companion and take the fragment as a parameter. As companion members of
   * the same class, they can read the fragment's private view models and call its private
   * navigation methods.
   */
  companion object {
    /**
     * Only a Close result acts; any other result type, or a missing or non-matching entry, is
     * ignored. API 33 and above use the typed getParcelable, and older versions cast the untyped
     * value. The key parameter is not consulted.
     */
    private fun onCliResult(fragment: AccountSummaryFragment, key: String, bundle: Bundle) {
      val result: MfeWebViewFragment.Result? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle.getParcelable("mfeEventType", MfeWebViewFragment.Result::class.java)
      } else {
        @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>("mfeEventType") as? MfeWebViewFragment.Result
      }
      if (result is MfeWebViewFragment.Close) {
        fragment.accountSummaryViewModel.hideVisibilityPanel()
      }
    }

    /**
     * Only the value "error" raises the error sheet; a success, any other value or a missing entry
     * changes nothing. onDismissError clears the flag again.
     */
    private fun onRegisterAccountResult(fragment: AccountSummaryFragment, key: String, bundle: Bundle) {
      when (bundle.getString("result")) {
        "error" -> fragment.accountSummaryViewModel.setRegisterAccountError(true)
      }
    }

    /**
     * On Close it also sets the activity-wide refresh flag, which Content then consumes by
     * refetching transactions and resetting the flag.
     */
    private fun onMakePaymentResult(fragment: AccountSummaryFragment, key: String, bundle: Bundle) {
      val result: MfeWebViewFragment.Result? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle.getParcelable(
          "mfeEventType", MfeWebViewFragment.Result::class.java
        )
      } else {
        @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>("mfeEventType") as? MfeWebViewFragment.Result
      }
      if (result is MfeWebViewFragment.Close) {
        fragment.accountSummaryViewModel.hideVisibilityPanel()
        fragment.mainViewModel.setRefreshRequired(true)
      }
    }

    /**
     * Acts only on "error". A missing error_key turns into the text "null" through toString on a
     * nullable value, and that text is what reaches showChangeDueDateError.
     */
    private fun onChangeDueDateResult(fragment: AccountSummaryFragment, key: String, bundle: Bundle) {
      val result = bundle.getString("result")
      val errorKey = bundle.getString("error_key")
      if (result == "error") {
        fragment.accountSummaryViewModel.showChangeDueDateError(errorKey.toString())
      }
    }

    private fun popBackWithRefresh(fragment: AccountSummaryFragment) {
      fragment.accountSummaryViewModel.hideVisibilityBanner()
      fragment.requireMainActivity().mainViewModel.setRefreshRequired(true)
    }

    private fun hideBannerOnReturn(fragment: AccountSummaryFragment) {
      fragment.accountSummaryViewModel.hideVisibilityBanner()
    }

    /**
     * Closes the account services sheet before adding the notifications screen, so the sheet state
     * is already hidden when the user comes back.
     */
    private fun onNotificationsClicked(analyticsHelper: AnalyticsHelper, accountSummaryUiState: State<AccountSummaryUiState>, fragment: AccountSummaryFragment) {
      with(AccountSummaryAnalytics) {
        analyticsHelper.trackAccountNotifications(accountSummaryUiState.value.account.accountId)
      }
      fragment.accountSummaryViewModel.hideAccountServiceSheet()
      fragment.addToParentContainer(NotificationsFragment())
    }

    /**
     * Idle removes the error sheet, because Content draws it only for ShowErrorSheet.
     */
    private fun onCardActivationErrorDismissed(fragment: AccountSummaryFragment) {
      fragment.accountSummaryViewModel.setCardActivationNavigation(AccountSummaryUiState.CardActivationNavigation.Idle)
    }

    /**
     * Both freeze error sheet exits, here and in onAuthSheetDismissed, make the same
     * dismissFreezeCardSheet call.
     */
    private fun onFreezeSheetDismissed(fragment: AccountSummaryFragment) {
      fragment.accountSummaryViewModel.dismissFreezeCardSheet()
    }

    private fun onAuthSheetDismissed(fragment: AccountSummaryFragment) {
      fragment.accountSummaryViewModel.dismissFreezeCardSheet()
    }

    /**
     * Passed to FeedBackModal as showFeedBackForm; it adds the in-app feedback screen.
     */
    private fun onFeedbackDismissed(fragment: AccountSummaryFragment) = fragment.addToParentContainer(InAppFeedbackFragment())

    /**
     * Opens the activity screen on tab 1 with the loaded statements, or null while they load, plus
     * whatever getStatements returns. The analytics tap is recorded only for loan accounts.
     */
    private fun onStatementsClicked(accountSummaryUiState: State<AccountSummaryUiState>, analyticsHelper: AnalyticsHelper, fragment: AccountSummaryFragment) {
      if (accountSummaryUiState.value.account.loan != null) {
        with(AccountSummaryAnalytics) { analyticsHelper.trackStatementsTap() }
      }
      val statements = (fragment.accountSummaryViewModel.state.value.statementsState as? ServiceState.Success)?.data
      fragment.addToParentContainer(
              ActivityFragment.newInstance(
                      1, statements, fragment.accountSummaryViewModel.getStatements()
              )
      )
    }

    /**
     * Opens the activity screen on its default tab 0.
     */
    private fun onViewAllActivityClicked(analyticsHelper: AnalyticsHelper, fragment: AccountSummaryFragment) {
      AccountSummaryAnalytics.recordAccountSummaryViewAllTapEvent(analyticsHelper)
      fragment.navigateToActivity()
    }

    /**
     * Three paths in priority order. An active credit balance refund needs step-up auth first and
     * opens the balance web view from handleStepUpState. A loan account opens the payment web
     * view. Any other account opens the native payment screen with a flag argument set to true.
     * The account parameter is used only for loan analytics.
     */
    private fun onMakePaymentClicked(accountSummaryUiState: State<AccountSummaryUiState>, analyticsHelper: AnalyticsHelper, fragment: AccountSummaryFragment, account: Account) {
      if (accountSummaryUiState.value.paymentButtonState.isCreditBalanceRefundActive()) {
        with(AccountSummaryAnalytics) { analyticsHelper.trackManageCreditBalance() }
        fragment.addToParentContainer(
                StepUpAuthFragment.newInstance(StepUpAction.CreditBalanceRefund)
        )
      } else {
        if (accountSummaryUiState.value.account.loan != null) {
          with(AccountSummaryAnalytics) { analyticsHelper.trackLoanMakeAPayment(account) }
          analyticsHelper.recordBreadcrumb("Pay Later - Loan Summary - Make Payment Tap")
          fragment.openPaymentMfe()
        } else {
          with(AccountSummaryAnalytics) { analyticsHelper.trackMakeAPayment() }
          val makePaymentFragment = MakePaymentFragment()
          makePaymentFragment.arguments =
                  Bundle().apply { putBoolean("MAKE_A_PAYMENT_BUTTON_CLICKED", true) }
          fragment.addToParentContainer(makePaymentFragment)
        }
      }
    }

    private fun onTransactionClicked(fragment: AccountSummaryFragment, transaction: Transaction) = fragment.navigateToTransactionDetails(transaction)
    /**
     * Records the statement date and opens the statement sheet. A PDF chosen in that sheet comes
     * back through onPdfTypeSelected.
     */
    private fun onStatementTapped(analyticsHelper: AnalyticsHelper, fragment: AccountSummaryFragment, statement: Statement) {
      with(AccountSummaryAnalytics) { analyticsHelper.trackStatementDateTap(statement.date) }
      fragment.accountSummaryViewModel.showStatementSheet(statement)
    }

    /**
     * Navigates before tracking. The enrollment type is read from the view model state at tap
     * time.
     */
    private fun onManageStatementsClicked(fragment: AccountSummaryFragment, analyticsHelper: AnalyticsHelper) {
      fragment.addToParentContainer(ManageStatementsFragment())
      with(AccountSummaryAnalytics) {
        analyticsHelper.trackStatementEnrollment(fragment.accountSummaryViewModel.state.value.statementsTabState.enrollmentType)
      }
    }

    private fun onManageBalanceClicked(fragment: AccountSummaryFragment) {
      fragment.openManageBalanceMfe()
    }

    /**
     * The PDF screen receives getTitle(), so loan accounts show the pay-later title.
     */
    private fun onPdfTypeSelected(fragment: AccountSummaryFragment, pdfType: StatementPdfType) {
      fragment.addToParentContainer(
        PdfLoaderFragment.newInstance(fragment.getTitle(), pdfType)
      )
    }

    /**
     * The quick action card always starts CliActivity, whereas the quick link path checks the
     * CLI_MFE flag first.
     */
    private fun onCreditLimitIncreaseClicked(analyticsHelper: AnalyticsHelper, fragment: AccountSummaryFragment) {
      with(AccountSummaryAnalytics) { analyticsHelper.trackCreditLimitIncrease() }
      fragment.launchCreditLimitIncrease()
    }

    /**
     * Reads the STORE_LOCATOR flag at tap time and hands it to openStoreLocator, which picks a web
     * view or the locator activity from it.
     */
    private fun onStoreLocatorClicked(analyticsHelper: AnalyticsHelper, fragment: AccountSummaryFragment, account: Account) {
      with(AccountSummaryAnalytics) { analyticsHelper.trackStoreLocator(account) }
      fragment.openStoreLocator(account, fragment.featureStore.isFeatureEnabled(Feature.STORE_LOCATOR))
    }

    /**
     * Loan accounts always open the autopay web view. For other accounts, an eligibility error
     * shows the unable-to-load sheet; without one, a null autoPay does nothing and a present one
     * goes through navigateToAutopay.
     */
    private fun onAutopayClicked(accountSummaryUiState: State<AccountSummaryUiState>, analyticsHelper: AnalyticsHelper, fragment: AccountSummaryFragment) {
      if (accountSummaryUiState.value.account.loan != null) {
        with(PayLaterAnalytics) { analyticsHelper.trackViewAutopayClick() }
        analyticsHelper.recordBreadcrumb("Pay Later - Loan Summary - Autopay Tap")
        fragment.openPaymentMfe(isAutoPay = true)
      } else {
        if (accountSummaryUiState.value.autopayEligibilityError) {
          fragment.accountSummaryViewModel.showAutopayError(ManageAutopayError.UnableToLoad)
        } else {
          accountSummaryUiState.value.account
                  .autoPay?.let { fragment.navigateToAutopay(it) }
        }
      }
    }

    private fun onAccountDetailsClicked(analyticsHelper: AnalyticsHelper, fragment: AccountSummaryFragment, account: Account) {
      AccountSummaryAnalytics.recordAccountSummaryEditAccountDetailsTappedEvent(
              analyticsHelper, account.productName, account.last4
      )
      fragment.openAccountDetails()
    }

    /**
     * Tracks the tap in every case. With universal sign-in active, the view model is asked to show
     * the registration-blocked message instead of opening registration; otherwise the register
     * account screen is added.
     */
    private fun onRegisterAccountClicked(analyticsHelper: AnalyticsHelper, accountSummaryUiState: State<AccountSummaryUiState>, fragment: AccountSummaryFragment) {
      with(AccountSummaryAnalytics) { analyticsHelper.trackUnregisteredRegisterAccount() }
      if (accountSummaryUiState.value.isUniversalSignInActive()) {
        fragment.accountSummaryViewModel.showRegistrationBlockedMessage()
      } else {
        fragment.addToParentContainer(RegisterAccountFragment())
      }
    }

    private fun onRefreshClicked(fragment: AccountSummaryFragment) {
      fragment.accountSummaryViewModel.refreshSession()
    }

    /**
     * Tracks first, then shows the sheet that AccountServicesSheetHost draws.
     */
    private fun onViewAllClicked(analyticsHelper: AnalyticsHelper, fragment: AccountSummaryFragment) {
      with(AccountSummaryAnalytics) { analyticsHelper.trackAccountServicesButton() }
      fragment.accountSummaryViewModel.showAccountServiceSheet()
    }

    private fun onQuickActionsDismissed(fragment: AccountSummaryFragment) {
      fragment.accountSummaryViewModel.hideAccountServiceSheet()
    }

    /**
     * The account service handlers share one pattern: hide the services sheet, then route through
     * handleQuickLink, so sheet taps and quick link tiles navigate the same way. The newer sheet
     * already calls its dismiss before these run.
     */
    private fun onCreditLimitQuickLinkClicked(analyticsHelper: AnalyticsHelper, fragment: AccountSummaryFragment) {
      with(AccountSummaryAnalytics) { analyticsHelper.trackCreditLimitIncrease() }
      fragment.accountSummaryViewModel.hideAccountServiceSheet()
      fragment.handleQuickLink(QuickLinkType.CREDIT_LIMIT_INCREASE)
    }

    private fun onManageCardHoldersClicked(analyticsHelper: AnalyticsHelper, fragment: AccountSummaryFragment) {
      with(AccountSummaryAnalytics) { analyticsHelper.trackManageCardholders() }
      fragment.accountSummaryViewModel.hideAccountServiceSheet()
      fragment.handleQuickLink(QuickLinkType.MANAGE_CARD_HOLDERS)
    }

    private fun onChangeDueDateClicked(analyticsHelper: AnalyticsHelper, fragment: AccountSummaryFragment) {
      with(AccountSummaryAnalytics) { analyticsHelper.trackChangePaymentDueDate() }
      fragment.accountSummaryViewModel.hideAccountServiceSheet()
      fragment.handleQuickLink(QuickLinkType.CHANGE_DUE_DATE)
    }

    /**
     * No analytics are recorded here; the frozen banner path tracks its own event before reaching
     * this handler.
     */
    private fun onFreezeCardClicked(fragment: AccountSummaryFragment) {
      fragment.accountSummaryViewModel.hideAccountServiceSheet()
      fragment.handleQuickLink(QuickLinkType.FREEZE_CARD)
    }

    /**
     * Tracks after routing, unlike the handlers above that track first.
     */
    private fun onDigitalWalletsClicked(fragment: AccountSummaryFragment, analyticsHelper: AnalyticsHelper) {
      fragment.accountSummaryViewModel.hideAccountServiceSheet()
      fragment.handleQuickLink(QuickLinkType.DIGITAL_WALLETS)
      with(AccountSummaryAnalytics) { analyticsHelper.trackDigitalWalletService() }
    }

    /**
     * None hides the error sheet, which AccountSummaryContentView draws only for UnableToLoad.
     */
    private fun onAutopayErrorCleared(fragment: AccountSummaryFragment) {
      fragment.accountSummaryViewModel.showAutopayError(ManageAutopayError.None)
    }

    private fun onAutopaySheetDismissed(fragment: AccountSummaryFragment) {
      fragment.accountSummaryViewModel.showAutopaySheet(false)
    }

    /**
     * Requires the scheduled payment banner to be Shown; checkNotNull throws IllegalStateException
     * otherwise. With more than one scheduled payment, for example three, the list opens. With
     * exactly one, or an empty list, the details of earliestPayment open.
     */
    private fun onScheduledPaymentClicked(analyticsHelper: AnalyticsHelper, fragment: AccountSummaryFragment) {
      with(AccountSummaryAnalytics) { analyticsHelper.trackPaymentScheduled() }
      val bannerData = checkNotNull(
        fragment.accountSummaryViewModel.state.value.scheduledPaymentBannerState
                as? VisibilityState.Shown<ScheduledPaymentBannerData>
      ).data
      val transactions = bannerData.allScheduledPayments
      if (transactions.size > 1) {
        fragment.addToParentContainer(ScheduledPaymentsFragment.newInstance(transactions))
      } else {
        fragment.navigateToTransactionDetails(bannerData.earliestPayment)
      }
    }

    /**
     * Same sheet request as the DIGITAL_WALLETS quick link, with its own analytics event.
     */
    private fun onDigitalWalletsBannerClicked(fragment: AccountSummaryFragment, analyticsHelper: AnalyticsHelper) {
      fragment.accountSummaryViewModel.showCardAccessSheet()
      with(AccountSummaryAnalytics) { analyticsHelper.trackDigitalWallet() }
    }

    private fun onDigitalWalletsDismissed(fragment: AccountSummaryFragment) {
      fragment.accountSummaryViewModel.dismissCardAccessBanner()
    }

    private fun onActivityViewAll(analyticsHelper: AnalyticsHelper, fragment: AccountSummaryFragment) {
      with(AccountSummaryAnalytics) { analyticsHelper.trackAccountServices() }
      fragment.accountSummaryViewModel.showAccountServiceSheet()
    }

    /**
     * Routes through handleQuickLink, so the dashboard banner and the ACTIVATE_CARD quick link
     * behave the same.
     */
    private fun onActivateCardClicked(analyticsHelper: AnalyticsHelper, fragment: AccountSummaryFragment) {
      with(AccountSummaryAnalytics) { analyticsHelper.trackActivateCard() }
      fragment.accountSummaryViewModel.hideAccountServiceSheet()
      fragment.handleQuickLink(QuickLinkType.ACTIVATE_CARD)
    }

    private fun onQuickLinkClicked(fragment: AccountSummaryFragment, type: QuickLinkType) =
            fragment.handleQuickLink(type)

    private fun onLoanDetailsClicked(analyticsHelper: AnalyticsHelper, accountSummaryUiState: State<AccountSummaryUiState>, fragment: AccountSummaryFragment) {
      with(AccountSummaryAnalytics) { analyticsHelper.trackLoanDetailsClick(accountSummaryUiState.value.account) }
      fragment.addToParentContainer(LoanDetailsFragment())
    }

    private fun onNicknameChanged(fragment: AccountSummaryFragment, nickname: String) {
      fragment.accountSummaryViewModel.updateNickname(nickname)
    }

    /**
     * Clears the register error flag set by onRegisterAccountResult, which hides its sheet.
     */
    private fun onDismissError(fragment: AccountSummaryFragment) {
      fragment.accountSummaryViewModel.setRegisterAccountError(false)
    }
  }
}

/**
 * Draws the scrolling summary in a fixed order: banners, card details, quick links above or below
 * the payment card, the payment card, then activity and deals. Registration decides most of the
 * layout: unregistered accounts get one generic banner and nothing below the payment card.
 */
@Composable
fun AccountSummaryContent(
    account: Account,
    state: AccountSummaryUiState,
    onViewAllTransactionsClick: () -> Unit,
    onViewAllStatementsClick: () -> Unit,
    onMakePaymentClick: (Account) -> Unit,
    onTransactionClick: (Transaction) -> Unit,
    onLastStatementClick: (Statement) -> Unit,
    onPaperlessSettingsClick: () -> Unit,
    onCliClicked: () -> Unit,
    onLocatorClicked: () -> Unit,
    onPromosClicked: () -> Unit,
    onAutoPayClicked: () -> Unit,
    onRewardsClicked: () -> Unit,
    onRegisterClicked: () -> Unit,
    onAccountServicesOnClick: () -> Unit,
    onCreditLineIncreaseClick: () -> Unit,
    onManageCardHoldersClick: () -> Unit,
    onChangeDueDateClick: () -> Unit,
    onFreezeCardClick: () -> Unit,
    onScheduledPaymentBannerClick: () -> Unit,
    onDigitalWalletsClick: () -> Unit,
    onDigitalWalletsCloseClick: () -> Unit,
    onDashBoardCardActivationClick: () -> Unit,
    onCardActivationClick: () -> Unit,
    onCardActivationBannerClose: () -> Unit,
    onQuickLinkClick: (QuickLinkType) -> Unit,
    onLoanDetailsClick: () -> Unit,
    onNicknameClick: (String?) -> Unit,
    onDismissNicknameErrorSheet: () -> Unit
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    // Captured here so quick link labels can be looked up inside click callbacks, where
    // composition locals cannot be read.
    val resources = LocalResources.current
    // An empty Box emitted before the Column. Inside the caller's Box both children fill the same
    // space, so this one paints the grey background behind the content.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(id = R.color.cool_grey_a1)))
    // Capped at 380dp tall; content taller than that scrolls inside the column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .heightIn(min = 0.dp, max = 380.dp)
            .verticalScroll(
                rememberScrollState()
            )
    ) {
        // Unregistered accounts get only the generic updates banner, never the account messages.
        if (!state.account.isRegistered){
            NotificationBanner(
                text = stringResource(id = R.string.updates_on_your_account),
                icon = painterResource(id = R.drawable.ic_account_updates),
                iconColor = colorResource(id = R.color.syf_info_blue),
                backgroundColor = colorResource(id = R.color.dark_grey)
            )
            BottomShadow()
        } else {
            // Registered accounts get one banner per active message, in the order
            // sortedActiveMessages gives; a null body shows as empty text.
            account.sortedActiveMessages.forEach { message ->
                NotificationBanner(
                    title = message.title,
                    text = message.body ?: "",
                    iconColor = colorResource(id = R.color.warn_orange),
                    backgroundColor = colorResource(id = com.welronor.marketplace.ui.R.color.utility_lightest_red),
                    borderColor = colorResource(id = R.color.syf_text_dark)
                )
                BottomShadow()
            }
        }
        // The banner appears only when the freeze state has loaded successfully and its banner is
        // Shown. While it is loading or after an error, nothing is drawn. The Shown payload is
        // used as a string resource id.
        if(state.freezeCardState is ServiceState.Success<AccountSummaryUiState.FreezeCardState>){
            if(state.freezeCardState.data.frozenLabelVisibility() is VisibilityState.Shown){
                //Show frozen account banner
                val resId =
                    state.freezeCardState.data.frozenLabelVisibility()
                        .let { bannerState ->
                            (bannerState as VisibilityState.Shown).data
                        }
               // The close icon records a frozen-account tap and then calls onFreezeCardClick,
               // which goes through handleQuickLink and opens the freeze or unfreeze screen.
               NotificationBanner(
                    text = stringResource(id = resId),
                    icon = painterResource(id = R.drawable.ic_banner_notification),
                    actionIcon = painterResource(id = R.drawable.ic_banner_close),
                    onActionIconClick = {
                        with(FreezeCardAnalytics) { analyticsHelper.trackAccountFrozenClick() }
                        onFreezeCardClick()
                    }
                )
                BottomShadow()
            }
        }
        //Loan paid off banner
        if (account.isLoanPaidOff) {
            NotificationBanner(
                    text = stringResource(id = R.string.loan_payoff_complete_banner),
                    icon = painterResource(id = R.drawable.ic_checkmark_circle_solid),
                    iconColor = colorResource(id = com.welronor.marketplace.ui.R.color.car_care_green),
                    backgroundColor = colorResource(id = R.color.background_white),
                )
                BottomShadow()
        }

        //Loan processing banner
        if (account.loan?.loanStatus == LoanStatus.PROCESSING) {
            NotificationBanner(
                text = stringResource(id = R.string.loan_processing_banner_text),
                icon = painterResource(id = R.drawable.ic_ico_time_regular_outline),
                iconColor = colorResource(id = R.color.preferred_blue),
                backgroundColor = colorResource(id = R.color.dark_grey)
            )
            BottomShadow()
        }
        //Loan banners
        state.loanBannerState.introRateBanner?.let {
            NotificationBanner(
                title = it.title,
                text = it.body,
                iconColor = colorResource(id = R.color.preferred_blue),
                backgroundColor = colorResource(id = R.color.dark_grey),
                icon = painterResource(id = R.drawable.ic_ico_time_regular_outline)
            )
        }
        state.loanBannerState.waivedInterestBanner?.let {
            NotificationBanner(
                title = it.title,
                text = it.body,
                iconColor = colorResource(id = R.color.preferred_blue),
                backgroundColor = colorResource(id = R.color.dark_grey),
                icon = painterResource(id = R.drawable.ic_ico_time_regular_outline)
            )
        }

        //Card Activation banner
        if (state.isCardActivationVisible()) {
            // Keyed on Unit, so the breadcrumb is recorded once each time the banner enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                analyticsHelper.recordBreadcrumb("Card Activation - Account Summary - CTA Displayed")
            }
            // The call to action starts activation through onDashBoardCardActivationClick, and the
            // close icon dismisses the banner.
            NotificationBanner(
                title = stringResource(id = R.string.card_activation_banner_title),
                text = stringResource(id = R.string.card_activation_banner_caption),
                icon = painterResource(id = R.drawable.ic_account_updates),
                iconColor = colorResource(id = R.color.alhambra),
                backgroundColor = colorResource(id = R.color.dark_grey),
                ctaColor = colorResource(id = R.color.alhambra),
                onCtaClick = onDashBoardCardActivationClick,
                onActionIconClick = onCardActivationBannerClose
            )
        }

        // Quick actions show only when the account services state has loaded and asks for them;
        // while loading or after an error they are hidden.
        accountSummaryCardDetails(
            showQuickActions = state.accountFeaturesServiceState is ServiceState.Success<AccountServicesController.AccountServicesState> &&
                state.accountFeaturesServiceState.data.shouldShowAccountServices,
            account = account,
            quickActionsTitle = state.quickActionsTitle(),
            onQuickActionsClick = onAccountServicesOnClick,
            onNicknameClick = onNicknameClick
        )

        // Built once so the same section can be placed above or below the payment card, depending
        // on the display state.
        val quickLinksComposable: @Composable (List<QuickLinkItem>) -> Unit =
            { quickLinks: List<QuickLinkItem> ->
                QuickLinksSection(
                    quickLinksDisplayState = state.quickLinksDisplayState(),
                    accountSummaryUiState = state,
                    resources = resources,
                    analyticsHelper = analyticsHelper,
                    onQuickLinkClick = onQuickLinkClick,
                    quickLinks = quickLinks
                )
            }

        // Quick links sit above the payment card only for AbovePaymentCard. The divider below
        // appears only when they are not placed above.
        val showQuickLinksAboveSection = state.quickLinksDisplayState() is AccountServicesController.QuickLinksDisplayState.AbovePaymentCard
        if (showQuickLinksAboveSection) {
            quickLinksComposable.invoke(
                (state.quickLinksDisplayState() as AccountServicesController.QuickLinksDisplayState.AbovePaymentCard).items
            )
        }

        if (account.hasPrioritySixPrimaryMessage()) {
            AccountClosedBanner()
        }
        if (!showQuickLinksAboveSection) {
            SyfDivider()
        }

        // The current balance tap only records analytics here. The make payment callback passes on
        // the account given to this function.
        PaymentStatusCard(
            state = state,
            onMakePaymentClick = {
                onMakePaymentClick(account)
            },
            onAutoPayClicked = {
                onAutoPayClicked()
            },
            onRegisterClicked = {
                onRegisterClicked()
            },
            onCurrentBalanceClick = {
                with(AccountSummaryAnalytics) { analyticsHelper.trackBalanceInfoSheet() }
            },
            onLoanDetailsClick = onLoanDetailsClick
        )
        // Everything below the payment card is limited to registered accounts.
        if (state.account.isRegistered) {
            if (state.quickLinksDisplayState() is AccountServicesController.QuickLinksDisplayState.BelowPaymentCard) {
                val items =
                    (state.quickLinksDisplayState() as AccountServicesController.QuickLinksDisplayState.BelowPaymentCard).items
                quickLinksComposable.invoke(items)
            }

            when {
                // Loan accounts get only the loan activity card. Every other registered account
                // gets the full activity card, the optional digital wallets banner and the quick
                // action card.
                state.account.loan != null -> {
                    LoanActivityCard(
                        state = state,
                        onViewAllTransactionsClick = { onViewAllTransactionsClick() },
                        onTransactionClick = onTransactionClick,
                        scheduledPaymentBannerState = state.scheduledPaymentBannerState,
                        onScheduledPaymentBannerClick = onScheduledPaymentBannerClick
                    )
                }

                state.account.isRegistered -> {
                    ActivityCard(
                        state = state,
                        onViewAllTransactionsClick = { onViewAllTransactionsClick() },
                        onViewAllStatementsClick = { onViewAllStatementsClick() },
                        onTransactionClick = onTransactionClick,
                        onLastStatementClick = onLastStatementClick,
                        onPaperlessSettingsClick = onPaperlessSettingsClick,
                        scheduledPaymentBannerState = state.scheduledPaymentBannerState,
                        onScheduledPaymentBannerClick = onScheduledPaymentBannerClick
                    )
                    // Shown only for non-loan registered accounts whose state has
                    // showDigitalWalletsBanner set.
                    if (state.showDigitalWalletsBanner) {
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)) {
                            CardAccessBanner(
                                onCtaClick = onDigitalWalletsClick,
                                onCloseClick = onDigitalWalletsCloseClick,
                            )
                        }
                    }
                    QuickActionCardDetails(
                        quickActionsState = state.quickActionsState,
                        onCreditLimitClicked = onCliClicked,
                        onLocatorClicked = onLocatorClicked,
                        onViewAllPromosClicked = onPromosClicked,
                        onRewardsClicked = onRewardsClicked
                    )
                }
            }

            (state.offersState as? ServiceState.Success<OffersState>)?.let {
                // Deals appear only once offers have loaded; a loading or failed state shows none.
                accountSummaryDeals(it.data.offers, it.data.offerDisclaimer)
            }
        }
    }
}

/**
 * Wraps AccountSummaryContent and layers every sheet above it, each driven by its own field in
 * uiState. The callbacks that take an account are closed over uiState.account here, so the inner
 * content never passes an account up for payment, locator or rewards.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountSummaryContentView(
    uiState: AccountSummaryUiState,
    onViewAllTransactionsClick: () -> Unit,
    onViewAllStatementsClick: () -> Unit,
    onMakePaymentClick: (Account) -> Unit,
    onTransactionClick: (Transaction) -> Unit,
    onLastStatementClick: (Statement) -> Unit,
    onPaperlessSettingsClick: () -> Unit,
    onStatementSheetDismiss: () -> Unit,
    onStatementsPdfSelected: (StatementPdfType) -> Unit,
    onCliClicked: () -> Unit,
    onLocatorClicked: (Account) -> Unit,
    onPromosClicked: () -> Unit,
    onAutoPayClicked: () -> Unit,
    onRewardsClicked: (Account) -> Unit,
    onRegisterClicked: () -> Unit,
    onRegisterAccountErrorDismiss: () -> Unit,
    onAccountServicesOnClick: () -> Unit,
    onAccountServiceSheetDismissCLick: () -> Unit,
    onCreditLimitIncreaseClick: () -> Unit,
    onManageCardHoldersClick: () -> Unit,
    onChangeDueDateClick: () -> Unit,
    onFreezeCardClick: () -> Unit,
    onAccountServicesDigitalWalletsClick: () -> Unit,
    onManageAutopayErrorDismiss: () -> Unit,
    onChangeDueDateErrorDismiss: () -> Unit,
    onScheduledPaymentBannerClick: () -> Unit,
    onDigitalWalletsCtaClick: () -> Unit,
    onDigitalWalletsBannerCloseClick: () -> Unit,
    onDashBoardCardActivationClick: () -> Unit,
    onCardActivationClick: () -> Unit,
    onCardActivationBannerClose: () -> Unit,
    onQuickLinkClick: (QuickLinkType) -> Unit,
    onLoanDetailsClick: () -> Unit,
    onNicknameClick: (String?) -> Unit,
    onDismissNicknameSheet: () -> Unit,
    onSaveNickName: (String) -> Unit,
    onEditNicknameTextChange: (String) -> Unit,
    onDismissNicknameErrorSheet: () -> Unit,
    onUnRegisteredAccountLogoutClick: () -> Unit,
    onUnRegisteredAccountDismiss: () -> Unit,
    onNotificationsClick: () -> Unit,
) {
       Box(modifier = Modifier.focusProperties { canFocus = false }) {
        AccountSummaryContent(
            account = uiState.account,
            state = uiState,
            onViewAllTransactionsClick = onViewAllTransactionsClick,
            onViewAllStatementsClick = onViewAllStatementsClick,
            onMakePaymentClick = { onMakePaymentClick(uiState.account) },
            onTransactionClick = onTransactionClick,
            onLastStatementClick = onLastStatementClick,
            onPaperlessSettingsClick = onPaperlessSettingsClick,
            onCliClicked = onCliClicked,
            onLocatorClicked = { onLocatorClicked(uiState.account) },
            onPromosClicked = onPromosClicked,
            onAutoPayClicked = onAutoPayClicked,
            onRewardsClicked = { onRewardsClicked(uiState.account) },
            onRegisterClicked = onRegisterClicked,
            onAccountServicesOnClick = onAccountServicesOnClick,
            onCreditLineIncreaseClick = onCreditLimitIncreaseClick,
            onManageCardHoldersClick = onManageCardHoldersClick,
            onChangeDueDateClick = onChangeDueDateClick,
            onFreezeCardClick = onFreezeCardClick,
            onScheduledPaymentBannerClick = onScheduledPaymentBannerClick,
            onDigitalWalletsClick = onDigitalWalletsCtaClick,
            onDigitalWalletsCloseClick = onDigitalWalletsBannerCloseClick,
            onDashBoardCardActivationClick = onDashBoardCardActivationClick,
            onCardActivationClick = onCardActivationClick,
            onCardActivationBannerClose = onCardActivationBannerClose,
            onQuickLinkClick = onQuickLinkClick,
            onLoanDetailsClick = onLoanDetailsClick,
            onNicknameClick = onNicknameClick,
            onDismissNicknameErrorSheet = onDismissNicknameErrorSheet
        )
        // The statement sheet appears while statementSheetState is Shown. Dismissing calls back so
        // the view model can hide it, and a chosen PDF type is forwarded unchanged.
        if (uiState.statementSheetState is StatementSheetState.Shown) {
            statementsBottomSheet(
                uiState.statementSheetState.data,
                onStatementSheetDismiss = onStatementSheetDismiss,
                onPdfSelected = onStatementsPdfSelected
            )
        }
        AccountServicesSheetHost(
            accountServiceSheetState = uiState.accountServiceSheetState,
            accountServicesManagerState = uiState.accountFeaturesServiceState,
            accountSummaryUiState = uiState,
            onAccountServiceSheetDismiss = onAccountServiceSheetDismissCLick,
            onCreditLimitIncreaseClick = onCreditLimitIncreaseClick,
            onManageCardHoldersClick = onManageCardHoldersClick,
            onChangeDueDateClick = onChangeDueDateClick,
            onFreezeCardClick = onFreezeCardClick,
            onDigitalWalletsClick = onAccountServicesDigitalWalletsClick,
            onCardActivationClick = onCardActivationClick,
            onNotificationsClick = onNotificationsClick
        )

        when(val nicknameState = uiState.nicknameSheetState) {
            is NicknameSheetState.Shown -> {
                NicknameBottomSheet(
                    nicknameState,
                    onDismissNicknameSheet,
                    onSaveNickName,
                    onEditNicknameTextChange,
                )
                val analyticsHelper = LocalAnalyticsHelper.current
                // Keyed on Unit, so one nickname-modify event is recorded each time the sheet
                // opens.
                LaunchedEffect(key1 = Unit) {
                    with(AccountSummaryAnalytics) { analyticsHelper.trackLoanNicknameModify(uiState.account) }
                }
            }
            is NicknameSheetState.Hidden -> {
                // No Data
            }
        }
        
        // Shown while showRegisterAccountError is true, with no drag handle. The outside dismiss
        // and the OK button both clear the flag through the same callback.
        if (uiState.showRegisterAccountError) {
            SyfModalBottomSheet(
                sheetState = rememberModalBottomSheetState(
                    skipPartiallyExpanded = true,
                ),
                onDismissRequest = { onRegisterAccountErrorDismiss() },
                dragHandle = null,
                content = {
                    BottomSheetDialogConfirmationContent(
                        title = stringResource(id = R.string.failure_title_sheet),
                        description = stringResource(id = R.string.registration_error_sheet_desc),
                        painter = painterResource(id = R.drawable.ic_exclamation),
                        positiveButtonText = stringResource(id = R.string.ok),
                        onPositiveClick = {
                            onRegisterAccountErrorDismiss()
                        })
                })
        }

        // Only UnableToLoad draws this sheet; dismissing it sets the error back to None.
        if (uiState.manageAutopayError == ManageAutopayError.UnableToLoad) {
            SyfModalBottomSheet(
                sheetState = rememberModalBottomSheetState(
                    skipPartiallyExpanded = true,
                ),
                onDismissRequest = { onManageAutopayErrorDismiss() },
                dragHandle = null,
                content = {
                    BottomSheetDialogInformationContent(
                        title = stringResource(id = R.string.try_later_title),
                        description =
                        stringResource(id = R.string.try_later_error_message),
                        iconId = R.drawable.ic_exclamation,
                        buttonText = stringResource(id = R.string.ok),
                        onButtonClick = {
                            onManageAutopayErrorDismiss()
                        })
                })
        }

        // The Shown payload is passed on as the message.
        when (val state = uiState.changeDueDateApiErrorState) {
            is VisibilityState.Shown -> {
                ChangeDueDateErrorSheets(
                    error = state.data,
                    onDismiss = onChangeDueDateErrorDismiss
                )
            }

            VisibilityState.Hidden -> {
                //State NA
            }
        }

        // The outside dismiss and the sheet's button share one callback, which hides the nickname
        // error.
        when (uiState.nicknameErrorSheetState) {
            is VisibilityState.Shown -> {
                SyfModalBottomSheet(
                    sheetState = rememberModalBottomSheetState(
                        skipPartiallyExpanded = true,
                    ),
                    onDismissRequest = { onDismissNicknameErrorSheet() },
                    dragHandle = null,
                    content = {
                        NicknameErrorSheetContent(onCtaClick = onDismissNicknameErrorSheet)
                    })
            }
            VisibilityState.Hidden -> {
                //State NA
            }
        }

        // Shown when the unregistered-account flow is requested. The sheet's button records the
        // event and calls the log out callback, which returns to the welcome screen with universal
        // sign-in login.
        when(uiState.unregisteredAccountLogoutFlowSheetState) {
            is VisibilityState.Shown -> {
                val analyticsHelper = LocalAnalyticsHelper.current
                val sheetState = rememberModalBottomSheetState(
                    skipPartiallyExpanded = true,
                )
                // Tracked while composing the sheet, not in an effect
                with(AccountSummaryAnalytics) { analyticsHelper.trackRegisterAccount(uiState.account.accountId) }
                SyfModalBottomSheet(
                    sheetState = sheetState,
                    onDismissRequest = { onUnRegisteredAccountDismiss() },
                    content = {
                        UnRegisteredAccountSheetContent(
                            analyticsHelper = analyticsHelper,
                            accountSummaryUiState = uiState,
                            onUnRegisteredAccountLogoutClick = onUnRegisteredAccountLogoutClick
                        )
                    }
                )
            }
            is VisibilityState.Hidden -> {
                // State NA
            }
        }
    }
}

/**
 * Wraps quickLinks so that each tap first records the link's display name, looked up from its text
 * resource, and then forwards the type unchanged.
 */
@Composable
private fun QuickLinksSection(
    quickLinksDisplayState: AccountServicesController.QuickLinksDisplayState,
    accountSummaryUiState: AccountSummaryUiState,
    resources: Resources,
    analyticsHelper: AnalyticsHelper,
    onQuickLinkClick: (QuickLinkType) -> Unit,
    quickLinks: List<QuickLinkItem>
) {
    val showBackgroundColor =
        quickLinksDisplayState is AccountServicesController.QuickLinksDisplayState.AbovePaymentCard
    quickLinks(
        items = quickLinks,
        quickActionsTitle = accountSummaryUiState.quickActionsTitle()
    ) { quickLinkType ->
        val quickLinkName = resources.getString(quickLinkType.textRes)
        with(AccountSummaryAnalytics) { analyticsHelper.trackQuickLink(quickLinkName) }
        onQuickLinkClick.invoke(quickLinkType)
    }
}

/**
 * Picks between two sheets when Shown. If quick links are not Hidden, the newer sheet lists all
 * quick links, and every tap dismisses before dispatching. Otherwise the older sheet draws only
 * once the services state is Success, so a Shown state with loading or failed data draws nothing.
 */
@Composable
private fun AccountServicesSheetHost(
    accountServiceSheetState: AccountServiceSheetState,
    accountServicesManagerState: ServiceState<AccountServicesController.AccountServicesState>,
    accountSummaryUiState: AccountSummaryUiState,
    onAccountServiceSheetDismiss: () -> Unit,
    onCreditLimitIncreaseClick: () -> Unit,
    onManageCardHoldersClick: () -> Unit,
    onChangeDueDateClick: () -> Unit,
    onFreezeCardClick: () -> Unit,
    onDigitalWalletsClick: () -> Unit,
    onCardActivationClick: () -> Unit,
    onNotificationsClick: () -> Unit
) {
    when (accountServiceSheetState) {
        is AccountServiceSheetState.Shown -> {
            if (accountSummaryUiState.quickLinksDisplayState() !is AccountServicesController.QuickLinksDisplayState.Hidden) {
                AccountServicesSheetV2(
                    quickLinks = accountSummaryUiState.quickLinksState.getAllQuickLinks(),
                    onQuickLinkClick = { quickLinkType ->
                        onAccountServiceSheetDismiss()
                        when (quickLinkType) {
                            // Each branch calls the matching callback, which the content view
                            // wires to a companion handler that hides the sheet and calls
                            // handleQuickLink. Types without a branch, such as VIEW_ALL, only
                            // dismiss.
                            QuickLinkType.CREDIT_LIMIT_INCREASE -> onCreditLimitIncreaseClick()
                            QuickLinkType.MANAGE_CARD_HOLDERS -> onManageCardHoldersClick()
                            QuickLinkType.CHANGE_DUE_DATE -> onChangeDueDateClick()
                            QuickLinkType.DIGITAL_WALLETS -> onDigitalWalletsClick()
                            QuickLinkType.FREEZE_CARD -> onFreezeCardClick()
                            QuickLinkType.ACTIVATE_CARD -> onCardActivationClick()
                            else -> {}
                        }
                    },
                    onDismissRequest = onAccountServiceSheetDismiss
                )
            } else {
                if (accountServicesManagerState is ServiceState.Success) {
                    // The card activation call to action is set on a copy from
                    // isCardActivationVisible. The sheet thus follows the same rule as the
                    // dashboard banner, and the stored services state stays unchanged.
                    accountServicesBottomSheet(
                    accountServicesState = accountServicesManagerState.data.copy(
                        showCardActivationCta = accountSummaryUiState.isCardActivationVisible()
                    ),
                    freezeCardState = accountSummaryUiState.freezeCardState,
                    onDismiss = onAccountServiceSheetDismiss,
                    onCreditLimitIncreaseClick = onCreditLimitIncreaseClick,
                    onManageCardHoldersClick = onManageCardHoldersClick,
                    onChangePaymentDueDateClick = onChangeDueDateClick,
                    onFreezeCardClick = onFreezeCardClick,
                    onDigitalWalletsClick = onDigitalWalletsClick,
                    onCardActivationClick = onCardActivationClick,
                    onNotificationsClick = onNotificationsClick,
                )
                }
            }
        }

        is AccountServiceSheetState.Hidden -> {
            // No Data
        }
    }
}

@Composable
private fun NicknameErrorSheetContent(onCtaClick: () -> Unit) {
    BottomSheetDialogInformationContent(
        title = stringResource(id = R.string.nickname_error_title),
        description = stringResource(id = R.string.nickname_error_description),
        iconId = R.drawable.ic_exclamation,
        buttonText = stringResource(id = R.string.ok),
        onButtonClick = { onCtaClick() },
    )
}

/**
 * The button records continue-registration with the account id, then calls the log out callback.
 */
@Composable
private fun UnRegisteredAccountSheetContent(
    analyticsHelper: AnalyticsHelper,
    accountSummaryUiState: AccountSummaryUiState,
    onUnRegisteredAccountLogoutClick: () -> Unit) {
    BottomSheetDialogInformationContent(
        title = stringResource(id = R.string.unable_to_link_card),
        description = stringResource(id = R.string.alert_content_text),
        iconId = R.drawable.ic_logout_small,
        buttonText = stringResource(id = R.string.continue_registration_unl),
        onButtonClick = {
            accountSummaryUiState.let {
                with(AccountSummaryAnalytics) { analyticsHelper.trackContinueRegistration(it.account.accountId) }
            }
            onUnRegisteredAccountLogoutClick()
        },
    )
}

@Composable
private fun SetupLifeCycleObserver(
    analyticsHelper: AnalyticsHelper,
    accountSummaryState: State<AccountSummaryUiState>,
) {
    val context: Context = LocalContext.current
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        if (accountSummaryState.value.account.isRegistered) {
            if (accountSummaryState.value.account.loan != null) {
                with(AccountSummaryAnalytics) { analyticsHelper.trackLoanPageView(accountSummaryState.value.account) }
            } else {
                with(AccountSummaryAnalytics) { analyticsHelper.trackOneringMessages(context, accountSummaryState.value.account.sortedActiveMessages) }
            }
        }
    }
}
