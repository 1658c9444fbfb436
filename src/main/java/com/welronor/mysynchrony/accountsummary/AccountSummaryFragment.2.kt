package com.welronor.mysynchrony.accountsummary

import android.content.Context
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardAnalytics
import com.welronor.mysynchrony.accountsummary.composables.AccountClosedBanner
import com.welronor.mysynchrony.accountsummary.composables.AccountServicesSheetV2
import com.welronor.mysynchrony.accountsummary.composables.PaymentCard
import com.welronor.mysynchrony.accountsummary.composables.QuickActionCardDetails
import com.welronor.mysynchrony.accountsummary.composables.QuickLinkItem
import com.welronor.mysynchrony.accountsummary.composables.QuickLinkType
import com.welronor.mysynchrony.accountsummary.composables.accountSummaryCardDetails
import com.welronor.mysynchrony.accountsummary.composables.accountSummaryDeals
import com.welronor.mysynchrony.accountsummary.composables.quickLinks
import com.welronor.mysynchrony.accountsummary.composables.activitycard.AccountServiceSheetState
import com.welronor.mysynchrony.accountsummary.composables.activitycard.ActivityCard
import com.welronor.mysynchrony.accountsummary.composables.activitycard.LoanActivityCard
import com.welronor.mysynchrony.accountsummary.composables.activitycard.NicknameBottomSheet
import com.welronor.mysynchrony.accountsummary.composables.activitycard.NicknameSheetState
import com.welronor.mysynchrony.accountsummary.composables.activitycard.accountServicesBottomSheet
import com.welronor.mysynchrony.activity.StatementPdfType
import com.welronor.mysynchrony.activity.StatementSheetState
import com.welronor.mysynchrony.activity.statementsBottomSheet
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.LoanStatus
import com.welronor.mysynchrony.domain.Statement
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayError
import com.welronor.mysynchrony.makepayment.changeduedate.ChangeDueDateErrorSheets
import com.welronor.mysynchrony.ui.BottomShadow
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.BottomSheetDialogInformationContent
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.NotificationBanner
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.VisibilityState

/**
 * Builds the scrolling summary, top to bottom: banners, card details, quick links, payment card,
 * and then activity and offers for registered accounts only. The order of the calls below is the
 * order on screen.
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
    onNicknameClick: (String) -> Unit,
    onDismissNicknameErrorSheet: () -> Unit
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    val resources = LocalResources.current
    Box(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(id = R.color.cool_grey_a1)))
    Column(
        modifier = Modifier
            .fillMaxSize()
            .heightIn(min = 0.dp, max = 380.dp)
            .verticalScroll(
                rememberScrollState()
            )
    ) {
        // Unregistered accounts get a single fixed banner and none of the account's messages.
        // Registered accounts get one banner per active message, in sortedActiveMessages order.
        if (!state.account.isRegistered){
            NotificationBanner(
                message = stringResource(id = R.string.updates_on_your_account),
                icon = painterResource(id = 2131230960),
                iconTint = colorResource(id = 2131101148),
                backgroundColor = colorResource(id = R.color.dark_grey)
            )
            BottomShadow()
        } else {
            // A null body becomes an empty string, so a message with only a title still shows a
            // banner.
            account.sortedActiveMessages.forEach { message ->
                NotificationBanner(
                    title = message.title,
                    message = message.body ?: "",
                    iconTint = colorResource(id = R.color.warn_orange),
                    backgroundColor = colorResource(id = com.welronor.marketplace.ui.R.color.utility_lightest_red),
                    borderColor = colorResource(id = 2131101105)
                )
                BottomShadow()
            }
        }
        // The banner appears only when the freeze state has loaded successfully and its banner is
        // Shown. While it is loading or after an error, nothing is drawn. The Shown payload is
        // cast to Int and used as a string resource id, so whoever builds that state must store an
        // Int there or this cast throws ClassCastException.
        if(state.freezeCardState() is ServiceState.Success<AccountSummaryUiState.FreezeCardState>){
            if((state.freezeCardState() as ServiceState.Success<AccountSummaryUiState.FreezeCardState>).data.bannerState is VisibilityState.Shown){
                //Show frozen account banner
                val resId =
                    (state.freezeCardState() as ServiceState.Success<AccountSummaryUiState.FreezeCardState>).data.bannerState
                        .let { bannerState ->
                            (bannerState as VisibilityState.Shown).data as Int
                        }
               // The frozen-account click is logged before onFreezeCardClick runs.
               NotificationBanner(
                    message = stringResource(id = resId),
                    icon = painterResource(id = 2131230901),
                    actionIcon = painterResource(id = 2131230914),
                    onActionIconClick = {
                        FreezeCardAnalytics.trackAccountFrozenClick(analyticsHelper)
                        onFreezeCardClick()
                    }
                )
                BottomShadow()
            }
        }
        //Loan paid off banner
        if (account.isLoanPaidOff) {
            NotificationBanner(
                    message = stringResource(id = R.string.loan_payoff_complete_banner),
                    icon = painterResource(id = R.drawable.ic_checkmark_circle_solid),
                    iconTint = colorResource(id = com.welronor.marketplace.ui.R.color.car_care_green),
                    backgroundColor = colorResource(id = R.color.background_white),
                )
                BottomShadow()
        }

        //Loan processing banner
        if (account.loan?.loanStatus == LoanStatus.PROCESSING) {
            NotificationBanner(
                message = stringResource(id = R.string.loan_processing_banner_text),
                icon = painterResource(id = R.drawable.ic_ico_time_regular_outline),
                iconTint = colorResource(id = R.color.preferred_blue),
                backgroundColor = colorResource(id = R.color.dark_grey)
            )
            BottomShadow()
        }
        //Loan banners
        state.loanBannerState.firstBannerIfCardActivation()?.let {
            NotificationBanner(
                title = it.title,
                message = it.body,
                iconTint = colorResource(id = R.color.preferred_blue),
                backgroundColor = colorResource(id = R.color.dark_grey),
                icon = painterResource(id = R.drawable.ic_ico_time_regular_outline)
            )
        }
        state.loanBannerState.secondBannerIfCardActivation()?.let {
            NotificationBanner(
                title = it.title,
                message = it.body,
                iconTint = colorResource(id = R.color.preferred_blue),
                backgroundColor = colorResource(id = R.color.dark_grey),
                icon = painterResource(id = R.drawable.ic_ico_time_regular_outline)
            )
        }

        //Card Activation banner
        if (state.showCardActivationBanner) {
            // Runs once each time the banner enters composition. If showCardActivationBanner goes
            // false and then true again, the display event is logged a second time.
            LaunchedEffect(Unit) {
                analyticsHelper.logScreenEvent("Card Activation - Account Summary - CTA Displayed")
            }
            NotificationBanner(
                title = stringResource(id = R.string.card_activation_banner_title),
                message = stringResource(id = R.string.card_activation_banner_caption),
                icon = painterResource(id = 2131230960),
                iconTint = colorResource(id = R.color.alhambra),
                backgroundColor = colorResource(id = R.color.dark_grey),
                ctaColor = colorResource(id = R.color.alhambra),
                onCtaClick = onDashBoardCardActivationClick,
                onActionIconClick = onCardActivationBannerClose
            )
        }

        // True only when account services loaded successfully and showAccountServices is set. It
        // is false while loading and after an error.
        accountSummaryCardDetails(
            showAccountService = state.accountServicesState is ServiceState.Success<AccountServicesController.AccountServicesState> &&
                (state.accountServicesState as ServiceState.Success<AccountServicesController.AccountServicesState>).data.showAccountServices,
            account = account,
            originalNickName = state.nickname,
            onAccountServicesClick = onAccountServicesOnClick,
            onNicknameClick = onNicknameClick
        )

        // One lambda serves both placements, so the section looks the same above or below. Only
        // the item list differs, taken from whichever display state matched.
        val quickLinksComposable: @Composable (List<QuickLinkItem>) -> Unit =
            { quickLinks: List<QuickLinkItem> ->
                QuickLinksSection(
                    accountServicesManager = state.quickLinksDisplayState,
                    accountSummaryUiState = state,
                    resources = resources,
                    analyticsHelper = analyticsHelper,
                    onQuickLinkClick = onQuickLinkClick,
                    quickLinks = quickLinks
                )
            }

        // With AbovePaymentCard, quick links come before the closed-account banner and the payment
        // card. The below placement is handled inside the registered-only block, so an
        // unregistered account with BelowPaymentCard shows no quick links.
        val showQuickLinksAboveSection = state.quickLinksDisplayState is AccountServicesController.QuickLinksDisplayState.AbovePaymentCard
        if (showQuickLinksAboveSection) {
            quickLinksComposable.invoke(
                (state.quickLinksDisplayState as AccountServicesController.QuickLinksDisplayState.AbovePaymentCard).items
            )
        }

        if (account.isAccountClosed) {
            AccountClosedBanner()
        }
        // The divider is drawn exactly when quick links are not placed above, which covers both
        // the below and the hidden placements.
        if (!showQuickLinksAboveSection) {
            SyfDivider()
        }

        // Shown for every account, registered or not. Make payment passes the account given to
        // this function.
        PaymentCard(
            accountSummaryUiState = state,
            makePayment = {
                onMakePaymentClick(account)
            },
            onAutoPayClicked = {
                onAutoPayClicked()
            },
            onRegisterClicked = {
                onRegisterClicked()
            },
            showMakePaymentLabel = {
                AccountSummaryAnalytics.trackBalanceInfoSheet(analyticsHelper)
            },
            onLoanDetailsClick = onLoanDetailsClick
        )
        // Everything below this point is drawn for registered accounts only.
        if (state.account.isRegistered) {
            if (state.quickLinksDisplayState is AccountServicesController.QuickLinksDisplayState.BelowPaymentCard) {
                val items =
                    (state.quickLinksDisplayState as AccountServicesController.QuickLinksDisplayState.BelowPaymentCard).items
                quickLinksComposable.invoke(items)
            }

            when {
                // Inside the outer isRegistered check, the second branch matches every non-loan
                // account. Loan accounts get LoanActivityCard only, with no card access banner and
                // no quick actions.
                state.account.loan != null -> {
                    LoanActivityCard(
                        accountSummary = state,
                        onViewAllTransactionsClick = { onViewAllTransactionsClick() },
                        onTransactionClick = onTransactionClick,
                        showUpdatePaperlessCta = state.showUpdatePaperlessCta,
                        onScheduledPaymentBannerClick = onScheduledPaymentBannerClick
                    )
                }

                state.account.isRegistered -> {
                    ActivityCard(
                        accountSummary = state,
                        onViewAllTransactionsClick = { onViewAllTransactionsClick() },
                        onViewAllStatementsClick = { onViewAllStatementsClick() },
                        onTransactionClick = onTransactionClick,
                        onLastStatementClick = onLastStatementClick,
                        onPaperlessSettingsClick = onPaperlessSettingsClick,
                        displayUpdatePaperlessCta = state.showUpdatePaperlessCta,
                        onScheduledPaymentBannerClick = onScheduledPaymentBannerClick
                    )
                    if (state.showCardAccessBanner) {
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)) {
                            CardAccessBanner(
                                onViewSettingClick = onDigitalWalletsClick,
                                onCloseClick = onDigitalWalletsCloseClick,
                            )
                        }
                    }
                    // Quick actions come from state, not from the account. Only registered
                    // non-loan accounts reach this.
                    account.let { state.let { it1 ->
                        QuickActionCardDetails(
                            quickAction = it1.quickAction,
                            onCliClicked = onCliClicked,
                            onLocatorClicked = onLocatorClicked,
                            onPromosClicked = onPromosClicked,
                            onRewardsClicked = onRewardsClicked
                        )
                    } }
                }
            }

            (state.offersState as? ServiceState.Success<OffersState>)?.let {
                // Offers appear only after they load successfully. Otherwise the section is left
                // out.
                accountSummaryDeals(it.data.offers, it.data.categories)
            }
        }
    }
}

/**
 * Draws the summary and then every overlay sheet. Each sheet follows its own state field and
 * nothing here makes them exclusive, so more than one can be shown at once. Hiding a sheet depends
 * on the caller resetting that field from the dismiss callback.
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
    onNicknameClick: (String) -> Unit,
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
        // The sheet receives the Shown payload. Dismissing or picking a PDF is left to the
        // callbacks.
        if (uiState.statementSheetState is StatementSheetState.Shown) {
            statementsBottomSheet(
                (uiState.statementSheetState as StatementSheetState.Shown).data,
                onStatementSheetDismiss = onStatementSheetDismiss,
                onStatementsPdfSelected = onStatementsPdfSelected
            )
        }
        // Receives the full ui state as well, because which sheet appears depends on
        // quickLinksDisplayState and card activation visibility.
        AccountServicesSheetHost(
            accountServiceSheetState = uiState.accountServiceSheetState,
            accountServicesManagerState = uiState.accountServicesState,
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
                // Read here so the effect below captures the same helper instance that was current
                // when the sheet appeared.
                val analyticsHelper = LocalAnalyticsHelper.current
                // Keyed on Unit, so the event fires once each time the nickname sheet enters
                // composition. Recompositions caused by typing do not log it again. Closing and
                // reopening the sheet logs it again.
                LaunchedEffect(key1 = Unit) {
                    AccountSummaryAnalytics.trackLoanNicknameModify(analyticsHelper, uiState.account)
                }
            }
            is NicknameSheetState.Hidden -> {
                // No Data
            }
        }
        
        // Dragging away and tapping OK both call the same dismiss callback. The sheet stays up
        // until showRegisterAccountError is cleared.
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
                        message = stringResource(id = R.string.registration_error_sheet_desc),
                        painter = painterResource(id = R.drawable.ic_exclamation),
                        primaryCtaText = stringResource(id = R.string.ok),
                        onPrimaryCtaClick = {
                            onRegisterAccountErrorDismiss()
                        })
                })
        }

        // Only UnableToLoad opens this sheet. Any other manageAutopayError value shows nothing
        // here.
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
                        message =
                        stringResource(id = R.string.try_later_error_message),
                        drawableResId = R.drawable.ic_exclamation,
                        ctaText = stringResource(id = R.string.ok),
                        onCtaClick = {
                            onManageAutopayErrorDismiss()
                        })
                })
        }

        // The Shown payload is cast to String and passed on as the message. Any other payload type
        // throws ClassCastException while composing.
        when (val state = uiState.changeDueDateError) {
            is VisibilityState.Shown -> {
                val errorMessage = state.data as String
                ChangeDueDateErrorSheets(
                    errorMessage = errorMessage,
                    onDismissRequest = onChangeDueDateErrorDismiss
                )
            }

            VisibilityState.Hidden -> {
                //State NA
            }
        }

        // The Shown payload is not read; the sheet always shows the same fixed title and
        // description.
        when (uiState.nicknameError) {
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

        when(uiState.unRegisteredAccountState) {
            is VisibilityState.Shown -> {
                val analyticsHelper = LocalAnalyticsHelper.current
                val sheetState = rememberModalBottomSheetState(
                    skipPartiallyExpanded = true,
                )
                // Tracked while composing the sheet, not in an effect
                AccountSummaryAnalytics.trackRegisterAccount(
                    analyticsHelper,
                    uiState.account.accountType
                )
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
 * The default background is used only for the AbovePaymentCard placement. On click, the label is
 * resolved from textRes with the current Resources, so the analytics name is the text in the
 * device's current locale. The event is logged before onQuickLinkClick runs.
 */
@Composable
private fun QuickLinksSection(
    accountServicesManager: AccountServicesController.QuickLinksDisplayState,
    accountSummaryUiState: AccountSummaryUiState,
    resources: Resources,
    analyticsHelper: AnalyticsHelper,
    onQuickLinkClick: (QuickLinkType) -> Unit,
    quickLinks: List<QuickLinkItem>
) {
    val showBackgroundColor =
        accountServicesManager is AccountServicesController.QuickLinksDisplayState.AbovePaymentCard
    // The nickname is passed through unchanged so the quick links can show it.
    quickLinks(
        quickLinkItems = quickLinks,
        showDefaultBackgroundColor = showBackgroundColor,
        originalNickName = accountSummaryUiState.nickname
    ) { quickLinkType ->
        val quickLinkName = resources.getString(quickLinkType.textRes)
        AccountSummaryAnalytics.trackQuickLink(analyticsHelper, quickLinkName)
        onQuickLinkClick.invoke(quickLinkType)
    }
}

/**
 * Picks one of two sheets. When quick links are not Hidden, the V2 sheet is built from
 * accountServicesQuickLinks. Otherwise the older sheet is shown, but only if account services
 * loaded successfully. While they are loading or after an error, nothing appears even though the
 * sheet state is Shown.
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
            if (accountSummaryUiState.quickLinksDisplayState !is AccountServicesController.QuickLinksDisplayState.Hidden) {
                AccountServicesSheetV2(
                    sheetState = accountSummaryUiState.accountServicesQuickLinks.items,
                    onQuickLinkClick = { quickLinkType ->
                        onAccountServiceSheetDismiss()
                        when (quickLinkType) {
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
                    // The copy overrides showCardActivationCta with the current visibility, so the
                    // value held in the loaded services state never reaches the sheet.
                    accountServicesBottomSheet(
                    state = accountServicesManagerState.data.copy(
                        showCardActivationCta = accountSummaryUiState.isCardActivationCtaVisible()
                    ),
                    freezeCardStatus = accountSummaryUiState.freezeCardState(),
                    onAccountServiceSheetDismiss = onAccountServiceSheetDismiss,
                    onCreditLineIncreaseClick = onCreditLimitIncreaseClick,
                    onManageCardHoldersClick = onManageCardHoldersClick,
                    onChangeDueDateClick = onChangeDueDateClick,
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
        message = stringResource(id = R.string.nickname_error_description),
        drawableResId = R.drawable.ic_exclamation,
        ctaText = stringResource(id = R.string.ok),
        onCtaClick = { onCtaClick() },
    )
}

/**
 * The continue-registration event is logged before the logout callback runs.
 */
@Composable
private fun UnRegisteredAccountSheetContent(
    analyticsHelper: AnalyticsHelper,
    accountSummaryUiState: AccountSummaryUiState,
    onUnRegisteredAccountLogoutClick: () -> Unit) {
    BottomSheetDialogInformationContent(
        title = stringResource(id = R.string.unable_to_link_card),
        message = stringResource(id = R.string.alert_content_text),
        drawableResId = R.drawable.ic_logout_small,
        ctaText = stringResource(id = R.string.continue_registration_unl),
        onCtaClick = {
            accountSummaryUiState.let {
                AccountSummaryAnalytics.trackContinueRegistration(
                    analyticsHelper,
                    it.account.accountType
                )
            }
            onUnRegisteredAccountLogoutClick()
        },
    )
}

/**
 * On every ON_RESUME, state.value is read at event time, so the latest account is used rather than
 * the one present when this was composed. Unregistered accounts log nothing. Loan accounts log a
 * page view, and the others log their active messages.
 */
@Composable
private fun SetupLifeCycleObserver(
    analyticsHelper: AnalyticsHelper,
    accountSummaryState: State<AccountSummaryUiState>,
) {
    val context: Context = LocalContext.current
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // Both reads happen inside the event callback, so a change in registration or loan status
        // between resumes is picked up on the next resume.
        if (accountSummaryState.value.account.isRegistered) {
            if (accountSummaryState.value.account.loan != null) {
                AccountSummaryAnalytics.trackLoanPageView(
                    analyticsHelper,
                    accountSummaryState.value.account,
                )
            } else {
                AccountSummaryAnalytics.trackOneringMessages(
                    analyticsHelper,
                    context,
                    accountSummaryState.value.account.sortedActiveMessages
                )
            }
        }
    }
}
