/*
 * Builds the alert-notifications screen as a Compose-hosted fragment. It collects a
 * NotificationState flow from its view model and shows either the settings content or an error
 * page, with a loading indicator, a customer-data error sheet and a blocking push-permission sheet
 * layered on top. Fragment results keyed "alertPreferenceResult" and "refreshUserData" trigger
 * reloads of alerts or user data after child screens return. Editing contact details first goes
 * through a step-up auth fragment; its success arrives through an activity-scoped shared view
 * model and opens the profile web view, which posts "refreshUserData" back. The top-level
 * composables below the class only render values and callbacks passed in.
 */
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
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.webview.WebviewActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.mysynchrony.ui.SyfButton
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.button
import com.welronor.mysynchrony.ui.captionRegular
import com.welronor.mysynchrony.ui.headline5
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.nullIfBlank
import com.welronor.mysynchrony.ui.subtitle1Medium
import com.welronor.mysynchrony.ui.theme.fontFamily

/**
 * Fragment that wires the notifications view model, the shared step-up view model and navigation
 * callbacks into the stateless composables below.
 */
class NotificationsFragment : ComposeFragment() {

    /**
     * Set in onAttach; both view model delegates read it lazily, so neither may be touched before
     * injection has run.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to this fragment, so the notification state is discarded when the fragment is
     * destroyed.
     */
    private val notificationViewModel by viewModels<NotificationsViewModel> { viewModelFactory }
    /**
     * Activity-scoped, so any fragment in the same activity that asks for this type with
     * activityViewModels shares this instance, which is how a step-up result can reach this
     * screen.
     */
    private val stepUpViewModel by activityViewModels<StepUpSharedViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before any view model delegate is first read; otherwise reading the lateinit
        // factory throws UninitializedPropertyAccessException.
        BaseApplication.getDaggerComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Calls the enclosing overlay's hook before the base class builds the Compose view.
        requireOverlayFragment().onChildCreateView()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from the system notification settings opened by the
        // permission sheet re-runs the check.
        notificationViewModel.checkPushNotificationPermission(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to this fragment's lifecycle; the result value itself is ignored, and only a
        // non-null string under the key triggers a fresh alerts load.
        parentFragmentManager.setFragmentResultListener("alertPreferenceResult", this) { _, bundle ->
            val resultCode = bundle.getString("alertPreferenceResult")
            if (resultCode != null) {
                notificationViewModel.getAlerts()
            }
        }

        // Receives the result posted by the web view fragment opened in openUserDataWebView, whose
        // requestKey is this same string; any result refetches user data.
        parentFragmentManager.setFragmentResultListener("refreshUserData", this) { _, _ ->
            notificationViewModel.fetchUserData()
        }
    }

    override fun getTitle(): String {
        return getString(R.string.notifications)
    }

    @Composable
    override fun Content() {
        // Reading the collected value makes Content recompose whenever the view model emits a new
        // NotificationState.
        val state = notificationViewModel.notificationState.collectAsState().value
        val analyticsHelper = LocalAnalyticsHelper.current

        // Drawn regardless of isSuccess, so the loading indicator and the data-error sheet can
        // appear over either branch.
        NotifierInfoSheets(
            isLoading = state.isLoading,
            customerDataErrorSheetState = state.customerDataErrorSheetState,
            hideCustomerDataSheet = notificationViewModel::hideCustomerDataErrorSheet
        )

        // Checked on every composition, so a step-up success is acted on as soon as this screen is
        // composed again.
        HandleStepUpSuccess()

        PushNotificationPermissionDialogSheet(
            permissionSheetState = state.pushNotificationPermissionSheetState,
            uiState = state,
            notificationViewModel = notificationViewModel,
            analyticsHelper = analyticsHelper,
        )

        // Error branch: the page's single button leaves the screen by popping the back stack.
        if (!state.isSuccess) {
            NotificationErrorContent { parentFragmentManager.popBackStack() }
            // Keyed on Unit, the effect starts once each time this branch enters composition;
            // logging uses the account from the settled state rather than the state captured at
            // first composition.
            LaunchedEffect(Unit) {
                // Log once loading has finished and the permission sheet is no longer shown
                val settledState = notificationViewModel.notificationState.first {
                    !it.isLoading && it.pushNotificationPermissionSheetState == PushNotificationPermissionSheetState.Hidden
                }
                with(NotificationsAnalytics) { analyticsHelper.logAccountNotificationsLoadError(settledState.account) }
            }
        } else {
            NotificationContent(
                state = state,
                onPaymentAutopayPostedClick = { showPaymentAutopay(true) },
                onPaymentAutopayDueClick = { showPaymentAutopay(false) },
                onUpdatePhoneEmailClick = {
                    with(NotificationsAnalytics) { analyticsHelper.logUpdateContactLink() }
                    openManageProfile()
                },
                onTermsClick = {
                    with(NotificationsAnalytics) { analyticsHelper.logTermsClick() }
                    openNotificationsWebView()
                }
            )
            // Same once-per-entry logging as the error branch, but records a page view instead of
            // a load error.
            LaunchedEffect(Unit) {
                // Log once loading has finished and the permission sheet is no longer shown
                val settledState = notificationViewModel.notificationState.first {
                    !it.isLoading && it.pushNotificationPermissionSheetState == PushNotificationPermissionSheetState.Hidden
                }
                with(NotificationsAnalytics) { analyticsHelper.logAccountNotificationsPageView(settledState.account) }
            }
        }
    }

    @Composable
    private fun NotifierInfoSheets(
        isLoading: Boolean,
        customerDataErrorSheetState: NotificationsViewModel.SheetState,
        hideCustomerDataSheet: () -> Unit,
    ) {
        // Shown on top of whatever else is composed; it does not replace the content.
        if (isLoading) {
            DisplayLoading()
        }

        if (customerDataErrorSheetState is NotificationsViewModel.SheetState.Shown) {
            // skipPartiallyExpanded makes the sheet open fully rather than stopping halfway.
            val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            SyfModalBottomSheet(
                onDismissRequest = hideCustomerDataSheet,
                sheetState = state,
            ) {
                // Both dismissing the sheet and pressing OK call the same hide callback, so either
                // one clears the Shown state.
                BottomSheetDialogConfirmationContent(
                    title = stringResource(R.string.unable_to_load_block),
                    description = stringResource(R.string.temp_unable_to_load_info),
                    painter = painterResource(R.drawable.ic_unable_to_load),
                    positiveButtonText = stringResource(R.string.ok),
                    onPositiveClick = hideCustomerDataSheet,
                )
            }
        }
    }

    @Composable
    private fun HandleStepUpSuccess() {
        val state = stepUpViewModel.state.collectAsState().value

        // Only AuthSuccess is acted on; of the step-up actions, only ManageProfile opens anything
        // here.
        if (state is StepUpState.AuthSuccess) {
            when (state.action) {
                StepUpAction.ManageProfile -> {
                    openUserDataWebView()
                }
                else -> {}
            }

            // Called for every AuthSuccess seen here, including actions this screen ignores.
            stepUpViewModel.reset()
        }
    }

    @Composable
    private fun PushNotificationPermissionDialogSheet(
        permissionSheetState: PushNotificationPermissionSheetState,
        uiState: NotificationsViewModel.NotificationState,
        notificationViewModel: NotificationsViewModel,
        analyticsHelper: AnalyticsHelper,
    ) {
        // The analytics effect below runs once each time the sheet enters Shown, not on every
        // recomposition.
        if (permissionSheetState == PushNotificationPermissionSheetState.Shown) {
            LaunchedEffect(Unit) {
                with(NotificationsAnalytics) { analyticsHelper.logEnableNotificationsPageView(uiState.account) }
            }

            // confirmValueChange refuses the Hidden value, so a swipe cannot close the sheet;
            // together with the empty onDismissRequest and disabled back press, only the two
            // buttons leave it.
            val modalBottomSheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = { it != SheetValue.Hidden })

            SyfModalBottomSheet(
                onDismissRequest = { },
                sheetState = modalBottomSheetState,
                properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false),
            ) {
                PushNotificationPermissionPrompt(
                    onPositiveClick = {
                        with(NotificationsAnalytics) { analyticsHelper.logEnableNotificationsGoToSettingsClick() }
                        notificationViewModel.hidePushNotificationSheet()
                        val intent = Intent().apply {
                            // Standard Android Settings action for an app's notification page; the
                            // package-name extra selects this app.
                            action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            // Needed when starting an activity from a non-activity context; it
                            // also puts the settings screen in its own task.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
                        }
                        startActivity(intent)
                    },
                    onNegativeClick = {
                        with(NotificationsAnalytics) { analyticsHelper.logEnableNotificationsNotNowClick() }
                        notificationViewModel.hidePushNotificationSheet()
                        parentFragmentManager.popBackStack()
                    }
                )
            }
        }
    }

    /**
     * Logs which of the two rows was tapped, then opens the autopay screen for that row.
     */
    private fun showPaymentAutopay(isPaymentPosted: Boolean) {
        if (isPaymentPosted) {
            with(NotificationsAnalytics) { analyticsHelper.logPaymentPostedSettingsLink() }
        } else {
            with(NotificationsAnalytics) { analyticsHelper.logPaymentDueSettingsClick() }
        }
        val state = notificationViewModel.notificationState.value.alertPreferenceServiceState
        // The alert preferences are passed on only once loaded; while loading or after an error
        // the next screen receives null.
        val alerts = if (state is ServiceState.Success) state.data else null

        addToParentContainer(PaymentAutopayFragment.newInstance(isPaymentPosted, alerts))
    }

    private fun openManageProfile() {
        // Does not open the profile directly; after authentication succeeds, HandleStepUpSuccess
        // opens the profile web view.
        addToParentContainer(StepUpAuthFragment.newInstance(StepUpAction.ManageProfile))
    }

    private fun openNotificationsWebView() {
        // Starts a separate activity rather than adding a fragment, so the terms page sits outside
        // this fragment's back stack.
        val baseIntent = Intent(fragmentContext, WebviewActivity::class.java)
        baseIntent.putExtra("TITLE", getString(R.string.terms_and_conditions))
        baseIntent.putExtra("SCREEN", "NOTIFICATIONS_SCREEN")
        startActivity(baseIntent)
    }

    private fun openUserDataWebView() {
        // Read at call time, so the URL is whatever the view model holds when step-up succeeds.
        val url = notificationViewModel.editProfileUrl
        val title = getString(R.string.edit_title)
        // The requestKey ties the web view's result to the "refreshUserData" listener registered
        // in onViewCreated.
        addToParentContainer(
            MfeWebViewFragment.newInstance(
                title = title,
                url = url,
                requestKey = "refreshUserData"
            )
        )
    }

    companion object
}

/**
 * Stateless success layout: every value comes from the state and every tap is forwarded to a
 * callback, so it can be previewed without a fragment.
 */
@Composable
fun NotificationContent(
    state: NotificationsViewModel.NotificationState,
    onPaymentAutopayDueClick: () -> Unit,
    onPaymentAutopayPostedClick: () -> Unit,
    onUpdatePhoneEmailClick: () -> Unit,
    onTermsClick: () -> Unit
) {
    // First usable number among mobile, home and business, else the placeholder text
    val contactMethod =
        state.mobilePhoneNumber.nullIfBlank() ?: state.homePhoneNumber.nullIfBlank()
        ?: state.businessPhoneNumber.nullIfBlank() ?: stringResource(id = R.string.na_string)
    // Scrolls vertically because the list of sections can be taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val image = painterResource(id = R.drawable.ac_purple_bell)
        Image(painter = image, contentDescription = null, alignment = Alignment.Center)
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.text_alert_notification_not_signed_title),
            color = colorResource(id = R.color.gray_dark_3),
            style = headline6(),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            text = stringResource(id = R.string.text_alert_notification_not_signed_description),
            color = colorResource(id = R.color.gray_dark_3),
            style = subtitle1Medium(),
            textAlign = TextAlign.Start
        )
        Divider(thickness = 1.dp, color = colorResource(id = R.color.gray_45))
        Spacer(modifier = Modifier.height(8.dp))
        // captionRes is a string resource id held in state, so the view model chooses which
        // caption text each payment row shows.
        PaymentNotificationItem(
            modifier = Modifier.clickable(onClick = onPaymentAutopayDueClick),
            titleRes = R.string.text_alert_notification_item_payment_autopay_due_title,
            captionRes = state.paymentReminderSetting
        )
        PaymentNotificationItem(
            modifier = Modifier.clickable(onClick = onPaymentAutopayPostedClick),
            titleRes = R.string.text_alert_notification_item_payment_autopay_posted_title,
            captionRes = state.paymentPostedSetting
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Section headers use subtitle1Medium, and the items under them use body2Medium, to mark
        // the grouping.
        NotificationItem(
            titleRes = R.string.text_alert_notification_item_charges_title,
            caption = stringResource(id = R.string.text_alert_notification_item_charges_caption),
            titleTextStyle = subtitle1Medium(),
            captionTextStyle = captionRegular()
        )
        Divider(thickness = 1.dp, color = colorResource(id = R.color.gray_45))
        NotificationItem(
            titleRes = R.string.text_alert_notification_item_new_pending_transaction_title,
            caption = stringResource(id = R.string.text_alert_notification_item_new_pending_transaction_caption),
            titleTextStyle = body2Medium(),
            captionTextStyle = captionRegular()
        )
        NotificationItem(
            titleRes = R.string.text_alert_notification_item_payment_made_title,
            caption = stringResource(id = R.string.text_alert_notification_item_payment_made_caption),
            titleTextStyle = body2Medium(),
            captionTextStyle = captionRegular()
        )
        Spacer(modifier = Modifier.height(24.dp))
        NotificationItem(
            titleRes = R.string.text_alert_notification_item_text_alerts_title,
            caption = stringResource(id = R.string.text_alert_notification_item_text_alerts_caption),
            titleTextStyle = subtitle1Medium(),
            captionTextStyle = captionRegular()
        )
        Divider(thickness = 1.dp, color = colorResource(id = R.color.gray_45))
        // Shows the first non-blank phone number, or the placeholder when all three are blank.
        NotificationItem(
            titleRes = R.string.text_alert_notification_item_primary_contact_method_title,
            caption = contactMethod,
            titleTextStyle = body2Medium(),
            captionTextStyle = body2Regular()
        )
        // A null email shows an empty caption, but the title and the item's spacing still render.
        NotificationItem(
            titleRes = R.string.text_alert_notification_item_account_holder_title,
            caption = state.customerEmail ?: "",
            titleTextStyle = body2Medium(),
            captionTextStyle = body2Regular()
        )
        // Styled in the link colour and made clickable, so this text acts as the update-contact
        // link.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .clickable(onClick = onUpdatePhoneEmailClick),
            text = stringResource(id = R.string.text_alert_notification_item_update_phone_email_title),
            color = colorResource(id = R.color.blue_sky_2),
            style = body2Medium(),
            textAlign = TextAlign.Start
        )
        NotificationTermsText(
            text = stringResource(id = R.string.text_alert_notification_item_sms_privacy_and_terms),
            linkText = stringResource(id = R.string.text_bitly_terms_and_conditions),
            onTermsClick = onTermsClick
        )
    }
}
@Composable
fun NotificationErrorContent(onGotItClick: () -> Unit) {
    // Starts at the button style's size and steps down as far as 6.sp so that "Got it" fits on one
    // line, since softWrap is false.
    val autoSize = TextAutoSize.StepBased(minFontSize = 6.sp, maxFontSize = button().fontSize)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Image(painter = painterResource(id = R.drawable.ic_error_content), contentDescription = null)
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.text_alert_notification_item_error_title),
            textAlign = TextAlign.Center,
            style = headline5()
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.text_alert_notification_item_error_description),
            color = colorResource(id = R.color.gray_dark_5),
            textAlign = TextAlign.Center,
            style = body2Regular()
        )
        // Takes the leftover height, pushing the button toward the bottom when the content is
        // shorter than the screen.
        Spacer(modifier = Modifier.weight(1f))
        SyfButton(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp), onClick = onGotItClick
        ) {
            BasicText(
                text = stringResource(id = R.string.text_got_it),
                autoSize = autoSize,
                style = button().copy(textAlign = TextAlign.Center),
                softWrap = false,
                color = { Color.Unspecified }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Title and caption stacked at the start edge; the caller picks both text styles, so one layout
 * serves headers and detail rows.
 */
@Composable
fun NotificationItem(
    titleRes: Int,
    caption: String,
    titleTextStyle: TextStyle,
    captionTextStyle: TextStyle
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = titleRes),
            color = colorResource(id = R.color.gray_dark_3),
            textAlign = TextAlign.Start,
            style = titleTextStyle
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The caption is plain text rather than a resource id, so callers can pass computed values
        // such as a phone number or email.
        Text(
            modifier = Modifier.padding(top = 2.dp),
            text = caption,
            color = colorResource(id = R.color.gray_dark_13),
            textAlign = TextAlign.Start,
            style = captionTextStyle
        )
    }
}

@Composable
fun NotificationTermsText(text: String, linkText: String, onTermsClick: () -> Unit) {
    // Builds "text", a space, the styled link text, then a full stop; for example "Read our" and
    // "Terms" become "Read our Terms." with only "Terms" underlined.
    val termsString = buildAnnotatedString {
        append("$text ")
        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.blue_sky_2),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily,
                letterSpacing = 0.15.sp,
                textDecoration = TextDecoration.Underline
            )
        ) {
            // The annotation spans only linkText, so it marks the one tappable region inside the
            // sentence.
            pushStringAnnotation("URL", stringResource(id = R.string.url_bitly_terms))
            append(linkText)
            pop()
        }
        append(".")
    }
    ClickableText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        style = captionRegular().copy(textAlign = TextAlign.Start),
        text = termsString,
        onClick = { offset ->
            val span = termsString.getStringAnnotations("URL", offset, offset).firstOrNull()
            span?.let { onTermsClick() }
        }
    )
}

/**
 * The caller's modifier comes first in the chain, so a clickable passed in covers the whole padded
 * row, chevron included.
 */
@Composable
fun PaymentNotificationItem(modifier: Modifier, @StringRes titleRes: Int, @StringRes captionRes: Int) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(id = titleRes),
                color = colorResource(id = R.color.gray_dark_3),
                textAlign = TextAlign.Start,
                style = body2Medium()
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                modifier = Modifier.padding(top = 2.dp),
                text = stringResource(id = captionRes),
                color = colorResource(id = R.color.gray_dark_13),
                textAlign = TextAlign.Start,
                style = body2Regular()
            )
        }
        // SpaceBetween pushes the chevron to the far end, away from the text column.
        Image(painter = painterResource(id = R.drawable.ic_chevron), contentDescription = null)
    }
}
