/*
 * Shows and edits one account's payment alert settings in Compose: a "due in N days" reminder row
 * when the payment is not yet posted, and a push-notification switch in both modes. The injected
 * factory is set in onAttach, and onCreate uses it and the fragment arguments to build the view
 * model, so getTitle and Content can only run after both. Content collects the view model's
 * uiState, renders the form and the optional due-in and error sheets, and sends each user action
 * back through small private methods that forward to the view model. When the save service state
 * becomes Success, a close result is posted to the parent fragment manager and the fragment pops
 * itself.
 */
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
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.DisplayLoading
import com.welronor.mysynchrony.utils.ServiceState
import javax.inject.Inject
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.SheetState
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.welronor.mysynchrony.accountsummary.alertnotification.PaymentAutopayViewModel.PaymentAutoPayState
import com.welronor.mysynchrony.ui.body1Regular
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.captionRegular
import com.welronor.mysynchrony.ui.subtitle2Medium
import com.welronor.mysynchrony.ui.textButton
import kotlinx.coroutines.launch

class PaymentAutopayFragment : ComposeFragment() {

    /**
     * Filled by the Dagger injection in onAttach and read once in onCreate, which always runs
     * later in the fragment lifecycle.
     */
    @Inject
    lateinit var viewModelFactory: PaymentAutopayViewModelFactory

    /**
     * Reads the lateinit viewModel, so calling this before onCreate throws
     * UninitializedPropertyAccessException.
     */
    override fun getTitle(): String = getString(viewModel.titleResId)

    @Composable
    override fun Content() {
        // collectAsState makes Content recompose every time the view model emits a new state.
        val allUiState = viewModel.uiState.collectAsState()
        val uiState = allUiState.value
        val analyticsHelper = LocalAnalyticsHelper.current

        // Shared options for the due date sheet
        val dueOptions = remember {
            // Builds twenty options named "1 Days" through "20 Days"; trackSaveClick depends on
            // this exact " Days" suffix to get the number back for analytics, and remember keeps
            // the same list across recompositions.
            List(20) { i -> RadioOption(name = "${i + 1} Days") }
        }

        // The LaunchedEffect below is keyed on Unit, so the error page view is logged once each
        // time the sheet enters composition, not on every recomposition.
        if (uiState.alertPreferenceErrorSheetState is PaymentAutopayViewModel.SheetState.Shown) {
            LaunchedEffect(Unit) {
                with(NotificationsAnalytics) { analyticsHelper.logUpdateErrorPageView(uiState.account) }
            }
            val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // Both swiping the sheet away and tapping OK hide it and pop the fragment, leaving
            // without the close result that a successful save sends.
            SyfModalBottomSheet(
                onDismissRequest = ::dismissSheetAndPop,
                sheetState = bottomSheetState
            ) {
                BottomSheetDialogConfirmationContent(
                    title = stringResource(R.string.auto_pay_on_error_any_time),
                    description = stringResource(R.string.auto_pay_on_error_try_again),
                    painter = painterResource(R.drawable.ic_blush_pencil_crzy_error),
                    positiveButtonText = stringResource(R.string.ok_txt_cta),
                    onPositiveClick = ::dismissSheetAndPop
                )
            }
        }

        val effectiveState = uiState.alertPreferenceServiceState

        if (uiState.isLoading) { DisplayLoading() }

        // Navigation result delivery
        LaunchedEffect(effectiveState) {
            if (uiState.alertPreferenceServiceState is ServiceState.Success) {
                sendCloseResult()
            }
        }

        // Runs once when Content first enters composition and logs the page view that matches the
        // mode, posted or due.
        LaunchedEffect(Unit) {
            if (uiState.isPaymentPosted) {
                with(NotificationsAnalytics) { analyticsHelper.logPaymentPostedSettingsPageView() }
            } else {
                with(NotificationsAnalytics) { analyticsHelper.logPaymentDueSettingsPageView() }
            }
        }

        // May be null when nothing is chosen yet; the due-in row then shows the select
        // placeholder.
        val selectedOption = uiState.effectiveOption

        PaymentAutopayContent(
            state = uiState,
            option = selectedOption,
            onAction = ::dispatchViewAction,
            onPushToggled = ::setPushChecked,
            onSave = { trackSaveClick(uiState, analyticsHelper) }
        )

        when (uiState.dueInSheetState) {
            PaymentAutopayViewModel.SheetState.Shown -> DueInSheet(
                onAction = ::dispatchSheetAction,
                content = {
                    DueInSheetContent(::onDueInOptionSelected, dueOptions, uiState.effectiveOption)
                }
            )

            // No due-in sheet is composed while the state is Hidden.
            PaymentAutopayViewModel.SheetState.Hidden -> Unit
        }

    }

    /**
     * Assigned in onCreate from the injected factory, because the view model needs the fragment
     * arguments at construction.
     */
    private lateinit var viewModel: PaymentAutopayViewModel

    /**
     * The view actions and the sheet actions go through separate methods, but both forward to the
     * same onAction.
     */
    private fun dispatchViewAction(action: PaymentAutopayViewModel.Action) {
        viewModel.onAction(action)
    }

    private fun dispatchSheetAction(action: PaymentAutopayViewModel.Action) {
        viewModel.onAction(action)
    }

    private fun setPushChecked(enabled: Boolean) {
        viewModel.setPushChecked(enabled)
    }

    /**
     * Stores the choice and then closes the sheet with the same action that a swipe-dismiss sends,
     * so both ways of closing share one path.
     */
    private fun onDueInOptionSelected(newOption: RadioOption) {
        viewModel.setSelectedOption(newOption)
        viewModel.onAction(PaymentAutopayViewModel.Action.DueInSheetDismissed)
    }

    /**
     * The state is the snapshot captured when the onSave lambda was built in Content; modifyAlerts
     * is started before the analytics call so the save does not wait on logging.
     */
    private fun trackSaveClick(state: PaymentAutopayViewModel.PaymentAutoPayState, analyticsHelper: AnalyticsHelper) {
        viewModel.modifyAlerts()
        if (state.isPaymentPosted) {
            with(NotificationsAnalytics) { analyticsHelper.logPaymentPostedSettingsSave(state.isPushEnabled) }
        } else {
            // Turns the option name into the number alone, for example "12 Days" gives "12"; with
            // no option selected it sends "0".
            val param = state.effectiveOption?.name?.substringBefore(" Days") ?: "0"
            with(NotificationsAnalytics) { analyticsHelper.logPaymentDueSettingsSave(param, state.isPushEnabled) }
        }
    }

    private fun sendCloseResult() {
        // A parent listening for the "alertPreferenceResult" key receives "close" in a bundle
        // under that same key; the pop then removes this screen.
        parentFragmentManager.setFragmentResult(
            "alertPreferenceResult",
            Bundle().apply { putString("alertPreferenceResult", "close") }
        )
        parentFragmentManager.popBackStack()
    }

    private fun dismissSheetAndPop() {
        viewModel.hideAlertPreferenceErrorSheet()
        parentFragmentManager.popBackStack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish here, before onCreate reads viewModelFactory.
        BaseApplication.getDaggerComponent().inject(this)
    }

    companion object {
        /**
         * Packs the mode flag and, when present, a copy of the alert list into the arguments that
         * onCreate reads back.
         */
        fun newInstance(isPaymentPosted: Boolean, alertData: List<Alert>?): PaymentAutopayFragment {
            return PaymentAutopayFragment().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putBoolean("isPaymentPosted", isPaymentPosted)
                    // When alertData is null the key is left out, and onCreate then reads null for
                    // it.
                    alertData?.let { bundle.putParcelableArrayList("alertData", ArrayList(it)) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean itself falls back to false, so the error is thrown only when the fragment has
        // no arguments at all, for example when it is created without newInstance.
        val isPaymentPosted = arguments?.getBoolean(
            "isPaymentPosted", false
        ) ?: error("Required value was null.")
        // On API 33 and above the typed overload is used; older releases need the untyped call,
        // which is deprecated.
        val alertDataFromArgs: List<Alert>? = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelableArrayList("alertData", Alert::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelableArrayList("alertData")
            }
        }
        // getTitle() and Content read viewModel, so they must not run before this assignment.
        viewModel = viewModelFactory.create(isPaymentPosted, alertDataFromArgs)
    }
}

/**
 * Stateless form: it reads everything from state and option and reports taps through the
 * callbacks, so the screen only changes when the view model emits new state.
 */
@Composable
private fun PaymentAutopayContent(
    state: PaymentAutoPayState,
    option: RadioOption?,
    onAction: (PaymentAutopayViewModel.Action) -> Unit = {},
    onPushToggled: (checked: Boolean) -> Unit,
    onSave: () -> Unit,
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // The due-in section exists only for the payment-due mode; in posted mode the push toggle
        // is the first thing shown.
        if (!state.isPaymentPosted) {
            Text(
                text = stringResource(R.string.alert_notifications_payment_autopay_due_in_text),
                modifier = Modifier.padding(start=16.dp, top = 12.dp),
                color = colorResource(R.color.textPrimary),
                style = subtitle2Medium()
            )
            Divider(
                modifier = Modifier.padding(top = 12.dp),
                thickness = 1.dp,
                color = colorResource(R.color.borderMid)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.alert_notifications_payment_autopay_due_in_prompt),
                    modifier = Modifier.weight(1f).padding(end = 8.dp),
                    color = colorResource(R.color.textPrimary),
                    style = body2Regular(),
                    textAlign = TextAlign.Start,
                )
                // Tapping the value and arrow sends DueInClick to the view model; whether the
                // sheet opens depends on the dueInSheetState that comes back.
                Row(
                    modifier = Modifier.clickable(onClick = {
                        onAction(PaymentAutopayViewModel.Action.DueInClick)
                    }),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                    ) {
                    Text(
                        text = option?.name ?: stringResource(R.string.placeholder_select),
                        color = colorResource(if (option?.name == null) R.color.textSecondary else R.color.textPrimaryLight),
                        style = body2Medium(),
                        textAlign = TextAlign.Start,
                    )
                    Spacer(Modifier.width(16.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_next_32),
                        contentDescription = null,
                    )
                }
            }
        }
        Text(
            text = stringResource(R.string.alert_notifications_payment_autopay_toggle),
            modifier = Modifier.padding(start = 16.dp, top = if (state.isPaymentPosted) 8.dp else 24.dp),
            color = colorResource(R.color.textPrimary),
            style = subtitle2Medium()
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.alert_notifications_payment_autopay_toggle_description),
            modifier = Modifier.padding(start=16.dp, top = 2.dp),
            color = colorResource(R.color.textPrimary),
            style = captionRegular()
        )
        Divider(
            modifier = Modifier.padding(top = 8.dp),
            thickness = 1.dp,
            color = colorResource(R.color.borderMid)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.alert_notifications_payment_push_notify),
                modifier = Modifier.weight(1f).padding(end = 8.dp),
                color = colorResource(R.color.textPrimary),
                style = body2Regular(),
            )
            // The switch is controlled: it only changes position when state.isPushEnabled
            // changes after the toggle action is handled.
            Switch(
                checked = state.isPushEnabled,
                onCheckedChange = { checked -> onPushToggled(checked) },
                colors =
                SwitchDefaults.colors(
                    checkedTrackColor = colorResource(R.color.secondaryDarkEmphasis),
                    uncheckedThumbColor = colorResource(R.color.textSecondary),
                    uncheckedTrackColor = colorResource(R.color.backgroundPrimary),
                    uncheckedBorderColor = colorResource(R.color.borderLight)
                ),
            )
         }
        Spacer(Modifier.weight(1f))
        // Save stays disabled until the state reports unsaved changes, so an unchanged form cannot
        // be submitted.
        textButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            text = stringResource(R.string.button_save),
            onClick = onSave,
            enabled = state.hasUnsavedChanges
        )
    }
}

@Composable
private fun DueInSheet(
    onAction: (PaymentAutopayViewModel.Action) -> Unit = {},
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    content: @Composable ColumnScope.() -> Unit
) =
    SyfModalBottomSheet(
        sheetState = state,
        onDismissRequest = { onAction(PaymentAutopayViewModel.Action.DueInSheetDismissed) },
        modifier = Modifier.safeDrawingPadding(),
        content = content
    )
