package com.welronor.mysynchrony.accountsummary.alertnotification

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.domain.Alert
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.bottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.displayLoading
import com.welronor.mysynchrony.utils.ServiceState
import javax.inject.Inject

class PaymentAutopayFragment : ComposeFragment() {

    @Inject
    lateinit var viewModelFactory: PaymentAutopayViewModelFactory

    override val title2: String
        get() = getString(viewModel.titleResId)

    @Composable
    override fun Content() {
        val allUiState = viewModel.uiState.collectAsState()
        val uiState = allUiState.value
        val analyticsHelper = LocalAnalyticsHelper.current

        // Shared options for the due date sheet
        val dueOptions = remember {
            // Names run from "1 Days" to "20 Days". The save tracking relies on the " Days" suffix
            // to get the number back.
            List(20) { i -> RadioOption(name = "${i + 1} Days") }
        }

        if (uiState.alertPreferenceErrorSheetState is PaymentAutopayViewModel.SheetState.Shown) {
            // Keyed on Unit, so the error view is logged once each time the sheet enters
            // composition.
            LaunchedEffect(Unit) {
                NotificationsAnalytics.logUpdateErrorPageView(analyticsHelper, uiState.account)
            }
            val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            SyfModalBottomSheet(
                onDismissRequest = ::dismissSheetAndPop,
                sheetState = bottomSheetState
            ) {
                bottomSheetDialogConfirmationContent(
                    title = stringResource(R.string.auto_pay_on_error_any_time),
                    description = stringResource(R.string.auto_pay_on_error_try_again),
                    painter = painterResource(R.drawable.ic_blush_pencil_crzy_error),
                    actionText = stringResource(R.string.ok_txt_cta),
                    onAction = ::dismissSheetAndPop
                )
            }
        }

        val effectiveState = uiState.alertPreferenceServiceState

        if (uiState.isLoading) { displayLoading() }

        // Navigation result delivery
        LaunchedEffect(effectiveState) {
            // Keyed on the service state, so this reruns on each change and closes only when the
            // save succeeds.
            if (uiState.alertPreferenceServiceState is ServiceState.Success) {
                sendCloseResult()
            }
        }

        LaunchedEffect(Unit) {
            if (uiState.isPaymentPosted) {
                NotificationsAnalytics.logPaymentPostedSettingsPageView(analyticsHelper)
            } else {
                NotificationsAnalytics.logPaymentDueSettingsPageView(analyticsHelper)
            }
        }

        val selectedOption = uiState.effectiveOption

        showPaymentAutopayContent(
            state = uiState,
            selectedOption = selectedOption,
            onAction = ::dispatchViewAction,
            onEnabledChange = ::setAutopayEnabled,
            onSaveClick = { trackSaveClick(uiState, analyticsHelper) }
        )

        when (uiState.dueInSheetState) {
            PaymentAutopayViewModel.SheetState.Shown -> showDueInSheet(
                onAction = ::dispatchSheetAction,
                sheetContent = {
                    DueInSheetContent(::onDueInOptionSelected, dueOptions, uiState.effectiveOption)
                }
            )

            PaymentAutopayViewModel.SheetState.Hidden -> Unit
        }

    }

    private lateinit var viewModel: PaymentAutopayViewModel

    private fun dispatchViewAction(action: PaymentAutopayViewModel.Action) {
        viewModel.onAction(action)
    }

    private fun dispatchSheetAction(action: PaymentAutopayViewModel.Action) {
        viewModel.onAction(action)
    }

    private fun setAutopayEnabled(enabled: Boolean) {
        viewModel.setPushChecked(enabled)
    }

    /**
     * The option is stored first, then the sheet is dismissed.
     */
    private fun onDueInOptionSelected(newOption: RadioOption) {
        viewModel.setSelectedOption(newOption)
        viewModel.onAction(PaymentAutopayViewModel.Action.DueInSheetDismissed)
    }

    private fun trackSaveClick(state: PaymentAutopayViewModel.PaymentAutoPayState, analyticsHelper: AnalyticsHelper) {
        // The save is requested in both branches, before any analytics are logged.
        viewModel.modifyAlerts()
        if (state.isPaymentPosted) {
            NotificationsAnalytics.logPaymentPostedSettingsSave(analyticsHelper, state.isPushEnabled)
        } else {
            // Drops the " Days" suffix, so "5 Days" is logged as "5". With no selected option, "0"
            // is logged.
            val param = state.effectiveOption?.name?.substringBefore(" Days") ?: "0"
            NotificationsAnalytics.logPaymentDueSettingsSave(analyticsHelper, param, state.isPushEnabled)
        }
    }

    /**
     * The request key and the bundle key are both "alertPreferenceResult". The result is set
     * before popping so the parent's listener receives "close".
     */
    private fun sendCloseResult() {
        parentFragmentManager.setFragmentResult(
            "alertPreferenceResult",
            Bundle().apply { putString("alertPreferenceResult", "close") }
        )
        parentFragmentManager.popBackStack()
    }

    private fun dismissSheetAndPop() {
        viewModel.hideDueInSheet()
        parentFragmentManager.popBackStack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here because onAttach runs before onCreate, which needs
        // viewModelFactory.
        BaseApplication.getDaggerComponent().inject(this)
    }

    companion object {
        fun newInstance(isPaymentPosted: Boolean, alertData: List<Alert>?): PaymentAutopayFragment {
            return PaymentAutopayFragment().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putBoolean("isPaymentPosted", isPaymentPosted)
                    // A null list leaves the key absent, so onCreate reads null back.
                    alertData?.let { bundle.putParcelableArrayList("alertData", ArrayList(it)) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields false. The error is raised only when no arguments bundle exists at
        // all.
        val isPaymentPosted = arguments?.getBoolean(
            "isPaymentPosted", false
        ) ?: error("Required value was null.")
        // API 33 and newer use the typed overload. Older versions fall back to the deprecated
        // untyped one.
        val alertDataFromArgs: List<Alert>? = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelableArrayList("alertData", Alert::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelableArrayList("alertData")
            }
        }
        // title2 and Content read viewModel, so they must not run before this assignment.
        viewModel = viewModelFactory.create(isPaymentPosted, alertDataFromArgs)
    }
}
