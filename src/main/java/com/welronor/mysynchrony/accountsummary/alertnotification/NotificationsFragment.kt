package com.welronor.mysynchrony.accountsummary.alertnotification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.requireOverlayFragment
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.mfe.MfeWebViewFragment
import com.welronor.mysynchrony.navigation.addToParentContainer
import com.welronor.mysynchrony.stepup.StepUpAction
import com.welronor.mysynchrony.stepup.StepUpAuthFragment
import com.welronor.mysynchrony.stepup.StepUpSharedViewModel
import com.welronor.mysynchrony.stepup.StepUpState
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.DisplayLoading
import com.welronor.mysynchrony.ui.bottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.webview.WebviewActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class NotificationsFragment : ComposeFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val notificationViewModel by viewModels<NotificationsViewModel> { viewModelFactory }
    private val stepUpViewModel by activityViewModels<StepUpSharedViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen before the lazy view model delegates are first read, because both
        // use viewModelFactory.
        BaseApplication.getDaggerComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        requireOverlayFragment().onChildCreateView()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so returning from system settings re-evaluates the permission
        // state and the prompt.
        notificationViewModel.checkPushNotificationPermission(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        parentFragmentManager.setFragmentResultListener("alertPreferenceResult", this) { _, bundle ->
            val resultCode = bundle.getString("alertPreferenceResult")
            // Alerts are refetched only when the result bundle carries a non-null string under the
            // same key as the request key.
            if (resultCode != null) {
                notificationViewModel.fetchAlerts()
            }
        }

        // This key matches the closeResultCode passed to MfeWebViewFragment in
        // openUserDataWebView, so closing that screen refreshes user data.
        parentFragmentManager.setFragmentResultListener("refreshUserData", this) { _, _ ->
            notificationViewModel.fetchUserData()
        }
    }

    override fun getTitle(): String {
        return getString(2131952907)
    }

    @Composable
    override fun Content() {
        val state = notificationViewModel.notificationState.collectAsState().value
        val analyticsHelper = LocalAnalyticsHelper.current

        NotifierInfoSheets(
            isLoading = state.isLoading,
            customerDataErrorSheetState = state.customerDataErrorSheetState,
            hideCustomerDataSheet = notificationViewModel::hideCustomerDataErrorSheet
        )

        HandleStepUpSuccess()

        PushNotificationPermissionDialogSheet(
            permissionSheetState = state.permissionSheetState,
            uiState = state,
            notificationViewModel = notificationViewModel,
            analyticsHelper = analyticsHelper,
        )

        if (!state.isSuccess) {
            NotificationErrorContent { parentFragmentManager.popBackStack() }
            LaunchedEffect(Unit) {
                // Log once loading has finished and the permission sheet is no longer shown
                val settledState = notificationViewModel.notificationState.first {
                    !it.isLoading && it.permissionSheetState == PushNotificationPermissionSheetState.Hidden
                }
                NotificationsAnalytics.LogAccountNotificationsLoadError(analyticsHelper, settledState.account)
            }
        } else {
            NotificationContent(
                state = state,
                showPostedAutoPay = { showPaymentAutopay(true) },
                showDuePaymentAutopay = { showPaymentAutopay(false) },
                openManageProfile = {
                    NotificationsAnalytics.UpdateContactLink(analyticsHelper)
                    openManageProfile()
                },
                openNotificationsWebView = {
                    NotificationsAnalytics.TermsClick(analyticsHelper)
                    openNotificationsWebView()
                }
            )
            LaunchedEffect(Unit) {
                // Log once loading has finished and the permission sheet is no longer shown
                val settledState = notificationViewModel.notificationState.first {
                    !it.isLoading && it.permissionSheetState == PushNotificationPermissionSheetState.Hidden
                }
                NotificationsAnalytics.LogAccountNotificationsPageView(analyticsHelper, settledState.account)
            }
        }
    }

    @Composable
    private fun NotifierInfoSheets(
        isLoading: Boolean,
        customerDataErrorSheetState: NotificationsViewModel.SheetState,
        hideCustomerDataSheet: () -> Unit,
    ) {
        // The loading overlay is drawn independently of the success or error content below.
        if (isLoading) {
            DisplayLoading()
        }

        if (customerDataErrorSheetState is NotificationsViewModel.SheetState.Shown) {
            // The sheet opens fully expanded, with no half-height stop.
            val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            SyfModalBottomSheet(
                onDismissRequest = hideCustomerDataSheet,
                sheetState = state,
            ) {
                bottomSheetDialogConfirmationContent(
                    labelText = stringResource(R.string.unable_to_load_block),
                    descText = stringResource(R.string.temp_unable_to_load_info),
                    illustrationId = painterResource(R.drawable.ic_unable_to_load),
                    cancelBtnTxt = stringResource(R.string.ok),
                    cancelBtnListener = hideCustomerDataSheet,
                )
            }
        }
    }

    @Composable
    private fun HandleStepUpSuccess() {
        val state = stepUpViewModel.getState().collectAsState().value

        if (state is StepUpState.AuthSuccess) {
            // ManageProfile is the only step-up action this screen reacts to.
            when (state.action) {
                StepUpAction.ManageProfile -> {
                    openUserDataWebView()
                }
            }

            // The step-up state lives in the activity-scoped view model and persists across
            // recompositions. Without this reset, AuthSuccess would reopen the web view on every
            // recomposition.
            stepUpViewModel.reset()
        }
    }

    @Composable
    private fun PushNotificationPermissionDialogSheet(
        permissionSheetState: PushNotificationPermissionSheetState,
        uiState: NotificationsViewModel.NotificationState,
        notificationViewModel: NotificationsViewModel,
        analyticsHelper: AnalyticsHelper?,
    ) {
        if (permissionSheetState == PushNotificationPermissionSheetState.Shown) {
            LaunchedEffect(Unit) {
                // This logs once per entry into the Shown state, not on each recomposition of the
                // sheet.
                NotificationsAnalytics.LogEnableNotificationPageView(analyticsHelper, uiState.account)
            }

            val modalBottomSheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = { it != SheetValue.Hidden })

            SyfModalBottomSheet(
                onDismissRequest = { },
                sheetState = modalBottomSheetState,
                properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false),
            ) {
                PushNotificationPermissionPrompt(
                    onGoToSettingsBtnClick = {
                        NotificationsAnalytics.LogEnableNotificationsGoToSettingsClick(analyticsHelper)
                        notificationViewModel.hidePushNotificationSheet()
                        val intent = Intent().apply {
                            action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            // The settings screen is started in its own task rather than on top of
                            // this one.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // This extra tells the system settings which app's notification page
                            // to show.
                            putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
                        }
                        startActivity(intent)
                    },
                    onNotNowBtnClick = {
                        NotificationsAnalytics.LogEnableNotificationsNotNowClick(analyticsHelper)
                        notificationViewModel.hidePushNotificationSheet()
                        parentFragmentManager.popBackStack()
                    }
                )
            }
        }
    }

    private fun showPaymentAutopay(isPaymentPosted: Boolean) {
        if (isPaymentPosted) {
            NotificationsAnalytics.LogPaymentPostedSettingsLink(analyticsHelper)
        } else {
            NotificationsAnalytics.LogPaymentDueSettingsClick(analyticsHelper)
        }
        val state = notificationViewModel.notificationState.value.alertPreferenceServiceState
        // The fragment receives null alerts whenever the preference request has not succeeded,
        // whether it is still loading or has failed.
        val alerts = if (state is ServiceState.Success) state.data else null

        addToParentContainer(PaymentAutopayFragment.newInstance(isPaymentPosted, alerts))
    }

    private fun openManageProfile() {
        // Profile editing is gated behind step-up authentication. The success path is handled in
        // HandleStepUpSuccess.
        addToParentContainer(StepUpAuthFragment.newInstance(StepUpAction.ManageProfile))
    }

    private fun openNotificationsWebView() {
        val baseIntent = Intent(fragmentContext, WebviewActivity::class.java)
        baseIntent.putExtra("TITLE", getString(R.string.terms_and_conditions))
        baseIntent.putExtra("SCREEN", "NOTIFICATIONS_SCREEN")
        startActivity(baseIntent)
    }

    private fun openUserDataWebView() {
        val url = notificationViewModel.editProfileUrl
        val title = getString(R.string.edit_title)
        addToParentContainer(
            MfeWebViewFragment.newInstance(
                title = title,
                url = url,
                closeResultCode = "refreshUserData"
            )
        )
    }

    companion object
}
