package com.welronor.mysynchrony.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.LocalFeatureStore
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.bottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.clickableNoIndication
import com.welronor.mysynchrony.ui.textButton

@Composable
fun MoreMenuContentView(
    onMessageCenterClick: () -> Unit,
    onContactUsClick: () -> Unit,
    onWebBlogClick: () -> Unit,
    onKnowledgeCenterClick: () -> Unit,
    onBiometricClick: () -> Unit,
    onFullSiteClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    onAccessibilityClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onCaliforniaDnssClick: () -> Unit,
    onPrivacyConsentClick: () -> Unit,
    onTermsConditionsClicked: () -> Unit,
    onSignOutClick: () -> Unit,
    onManageProfileClick: () -> Unit,
    onAlertClick: () -> Unit,
    onCreditScoreClick: () -> Unit,
    biometricEnabled: Boolean,
    showPrivacyConsent: Boolean,
    unreadMessageCount: Int,
    uiState: MoreMenuViewModel.UiState,
    onVersionClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.ecru)),
        contentAlignment = Alignment.TopStart
    ) {
        // The column fills the Box and scrolls, so the footer, version row and sign-out button
        // stay reachable when the list is taller than the screen.
        Column(
            modifier = Modifier
                .fillMaxSize(1F)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Read once and handed to both header and footer, so both check their flags against
            // the same store.
            val featureStore = LocalFeatureStore.current

            // When showProfileItems is false the whole header is left out, including its trailing
            // 16dp spacer. Items inside it are further gated by feature flags.
            if (uiState.showProfileItems) {
                MoreMenuHeader(featureStore, onManageProfileClick, onAlertClick, onCreditScoreClick)
            }

            MoreMenu(
                uiState,
                onMessageCenterClick,
                onContactUsClick,
                onWebBlogClick,
                onKnowledgeCenterClick,
                onBiometricClick,
                onFullSiteClick,
                onNotificationsClick,
                biometricEnabled,
                unreadMessageCount
            )

            Spacer(modifier = Modifier.height(8.dp))

            MoreMenuFooter(
                featureStore,
                onPrivacyPolicyClick,
                onPrivacyConsentClick,
                onCaliforniaDnssClick,
                onTermsConditionsClicked,
                onAccessibilityClick,
                showPrivacyConsent
            )

            AppVersionFooter(
                onVersionClick
            )

            SignOutButton(onSignOutClick)
        }
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun ShowBottomSheetDialog(
    title: String,
    showFullSiteDialog: State<Boolean>,
    onNegativeButtonClick: () -> Unit,
    onPositiveButtonClick: () -> Unit,
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height, never stopping
    // half way. The state is remembered outside the if, so it outlives each toggle of the flag.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    if (showFullSiteDialog.value) {
        val analyticsHelper = LocalAnalyticsHelper.current
        // This effect sits inside the branch, so it leaves composition when the flag turns false
        // and starts again when it turns true. The view is tracked once per showing of the sheet,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            MoreMenuAnalytic.trackSettingsView(analyticsHelper)
        }
        // A swipe down or a tap outside the sheet runs the same callback as the negative button,
        // so both ways out are handled alike.
        SyfModalBottomSheet(
            onDismissRequest = onNegativeButtonClick,
            sheetState = sheetState
        ) {
            bottomSheetDialogConfirmationContent(
                title,
                stringResource(R.string.switch_full_site_body),
                null,
                stringResource(R.string.continue_on_full_site_btn),
                stringResource(R.string.go_back_main_site_btn),
                onNegativeButtonClick,
                onPositiveButtonClick
            )
        }
    } else {
        LaunchedEffect(Unit) {
            sheetState.show()
        }
    }
}

@Composable
fun MoreMenuFooter(
    featureStore: FeatureStore,
    onPrivacyPolicyClick: () -> Unit,
    onPrivacyConsentClick: () -> Unit,
    onCaliforniaDnssClick: () -> Unit,
    onTermsConditionsClicked: () -> Unit,
    onAccessibilityClick: () -> Unit,
    showPrivacyConsent: Boolean
) {
    // These rows go straight into the caller's layout, so this must be called inside a Column to
    // stack them. The order is fixed: privacy policy, optional consent, the flag-gated California
    // item, terms, then accessibility.
    noIconItem(stringResource(id = R.string.privacy_policy), onPrivacyPolicyClick)
    if (showPrivacyConsent) {
        noIconItem(stringResource(id = R.string.user_privacy_consent), onPrivacyConsentClick)
    }
    if (featureStore.isFeatureEnabled(Feature.CALIFORNIA_DNSS)) {
        noIconItem(stringResource(id = R.string.california_dnss), onCaliforniaDnssClick)
    }
    noIconItem(stringResource(id = R.string.terms_condition), onTermsConditionsClicked)
    noIconItem(stringResource(id = R.string.accessibility_message), onAccessibilityClick)
}

@Composable
private fun MoreMenuHeader(
    featureStore: FeatureStore,
    onManageProfileClick: () -> Unit,
    onAlertClick: () -> Unit,
    onCreditScoreClick: () -> Unit,
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(top = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each header item appears only when its flag is on, and SpaceEvenly spreads whichever
        // remain across the row. With all three off, the white row still renders as an empty 32dp
        // band made of its padding.
        if (featureStore.isFeatureEnabled(Feature.EDIT_PROFILE)) {
            MoreMenuHeaderItem(
                title = stringResource(id = R.string.manage_profile),
                icon = painterResource(id = R.drawable.ic_profile_underline),
                onClick = { MoreMenuAnalytic.trackManageProfileClick(analyticsHelper); onManageProfileClick.invoke() }
            )
        }
        if (featureStore.isFeatureEnabled(Feature.ALERTS)) {
            MoreMenuHeaderItem(
                title = stringResource(id = R.string.alerts),
                icon = painterResource(id = R.drawable.ic_alert_underline),
                onClick = onAlertClick,
            )
        }
        if (featureStore.isFeatureEnabled(Feature.VANTAGE_SCORE)) {
            MoreMenuHeaderItem(
                title = stringResource(id = R.string.vantage_scores),
                icon = painterResource(id = R.drawable.ic_credit_score_underline),
                onClick = onCreditScoreClick,
            )
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
private fun MoreMenu(
    uiState: MoreMenuViewModel.UiState,
    onMessageCenterClick: () -> Unit,
    onContactUsClick: () -> Unit,
    onWebBlogClick: () -> Unit,
    onKnowledgeCenterClick: () -> Unit,
    onBiometricClick: () -> Unit,
    onFullSiteClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    biometricEnabled: Boolean,
    unreadMessageCount: Int
) {
    // Like the footer, these items are emitted into the caller's Column, and their order here is
    // their order on screen.
    messageCenterItem(
        stringResource(id = R.string.message_center),
        unreadMessageCount,
        painterResource(id = R.drawable.ic_message_center),
        onMessageCenterClick
    )

    menuItem(
        stringResource(id = R.string.contact_us),
        painterResource(id = R.drawable.ic_contact_us),
        onContactUsClick
    )

    menuItem(
        stringResource(id = R.string.web_blogs),
        painterResource(id = R.drawable.ic_web_blog),
        onWebBlogClick
    )

    menuItem(
        stringResource(id = R.string.knowledge_center),
        painterResource(id = R.drawable.ic_knowledge_center),
        onKnowledgeCenterClick
    )

    // The biometrics row exists only when showBiometricsItem is true. Otherwise the full site row
    // follows knowledge center directly.
    if (uiState.showBiometricsItem) {
        biometricItem(
            stringResource(id = R.string.biometrics),
            painterResource(id = R.drawable.ic_biometrics),
            onBiometricClick,
            biometricEnabled
        )
    }
    menuItem(
        stringResource(id = R.string.full_site),
        painterResource(id = R.drawable.ic_full_site),
        onFullSiteClick
    )
    menuItem(
        stringResource(id = R.string.notifications),
        painterResource(id = R.drawable.ic_notifications),
        onNotificationsClick
    )
}

@Composable
fun AppVersionFooter(onClick: () -> Unit) {
    // The height is fixed at 44dp before fillMaxSize, so the fill only widens the row to full
    // width. The whole strip is tappable, with no ripple.
    Column(
        modifier = Modifier
            .height(44.dp)
            .fillMaxSize(1F)
            .clickableNoIndication {
                onClick.invoke()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Centering here overrides the column's Start alignment for this text alone. The
        // hard-coded version string fills the format resource's placeholder.
        Text(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            text = String.format(stringResource(id = R.string.app_version_v_format_string), "5.6.1"),
            style = body2Regular(),
            color = Color.Black
        )
    }
    Divider(
        thickness = 1.dp,
        color = colorResource(id = R.color.cool_grey)
    )
}

@Composable
fun SignOutButton(onSignOutClick: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        textButton(
            modifier = Modifier.fillMaxWidth(),
            stringResource(id = R.string.sign_out),
            onClick = onSignOutClick
        )
    }
}
