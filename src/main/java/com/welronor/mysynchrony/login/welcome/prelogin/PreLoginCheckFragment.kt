/*
 * Runs the pre-login checks for the welcome flow by collecting PreLoginViewModel's uiState in
 * Compose and turning its downtime and kill-switch states into dialogs. Content toggles the
 * loading indicator and launches handleDowntimeState whenever the relevant state changes. A
 * downtime result shows a downtime dialog first; any tap on that dialog calls retryDowntimeCheck,
 * and the kill-switch state is handled through handleServiceState on the DowntimeActionComplete or
 * Error branches. That step shows an update dialog, or falls back to
 * WelcomeViewModel.checkInAppUpdates. Both view models come from onAttach, so they must be set
 * before Content composes.
 */
package com.welronor.mysynchrony.login.welcome.prelogin

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.dialog.SyfDialog
import javax.inject.Inject

class PreLoginCheckFragment : ComposeFragment() {
    /**
     * Filled by the Dagger component in onAttach, which must happen before either
     * ViewModelProvider below reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the host activity through requireActivity(), so other fragments of the same
     * activity asking for this class get the same instance.
     */
    private lateinit var welcomeViewModel: WelcomeViewModel
    private lateinit var preLoginViewModel: PreLoginViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before the next two lines; reading the lateinit factory before injection would
        // throw.
        BaseApplication.getDaggerComponent().inject(this)
        welcomeViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[WelcomeViewModel::class.java]
        preLoginViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[PreLoginViewModel::class.java]
    }

    @Composable
    override fun Content() {
        // collectAsState recomposes Content on every new uiState value, so the loading indicator
        // tracks isLoading.
        val uiState by preLoginViewModel.uiState.collectAsState()
        if (uiState.isLoading) {
            showLoading()
        } else {
            hideLoading()
        }

        // The second key is the kill-switch state only while downtime is not Success; during
        // Success it is null, so a kill-switch update does not relaunch the effect and reshow the
        // downtime dialog.
        LaunchedEffect(
            uiState.downTimeState,
            uiState.killSwitchState.takeIf { uiState.downTimeState !is DowntimeUIState.Success }
        ) {
            handleDowntimeState()
        }
    }

    /**
     * Logs and runs the secondary button's text, action and URL; the downtime dialog's negative
     * button calls it.
     */
    private fun handleDownTimePrimary(downTimeDetails: DownTimeDetails, onDownTimePromptAction: () -> Unit) {
        analyticsHandler?.logCategoryClick(
            "MAINTENANCE",
            getString(R.string.analytics_moduleName_maintenance),
            downTimeDetails.secondaryButtonText
        )
        handleDownTimeAction(
            downTimeDetails.secondaryButtonAction,
            downTimeDetails.secondaryActionUrl,
            onDownTimePromptAction
        )
    }

    /**
     * Logs and runs the primary button's text, action and URL; the downtime dialog's positive
     * button calls it.
     */
    private fun handleDownTimeSecondary(downTimeDetails: DownTimeDetails, onDownTimePromptAction: () -> Unit) {
        analyticsHandler?.logCategoryClick(
            "MAINTENANCE",
            getString(R.string.analytics_moduleName_maintenance),
            downTimeDetails.primaryButtonText
        )
        handleDownTimeAction(
            downTimeDetails.primaryButtonAction,
            downTimeDetails.primaryActionUrl,
            onDownTimePromptAction
        )
    }

    private fun openSettings() {
        try {
            startActivity(Intent(Settings.ACTION_SETTINGS))
            // Recorded only after startActivity returns, so no breadcrumb is logged when no
            // settings activity exists.
            analyticsHelper.recordBreadcrumb("Force Upgrade - OS Not Supported - Settings Tap")
        } catch (e: ActivityNotFoundException) {
            // do nothing
        }
    }

    private fun openWebsite() {
        val url = getString(R.string.android_vulnerability_res_url)
        try {
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            // Recorded before startActivity, so the tap is logged even when no browser can handle
            // the URL.
            analyticsHelper.recordBreadcrumb("Force Upgrade - OS Not Supported - Website Tap {$url}")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // do nothing
        }
    }

    /**
     * A null or empty URL falls back to this app's market link built from the activity's package
     * name; a non-market URL that no activity can open is silently dropped.
     */
    private fun openAppStore(appStrUrl: String?) {
        var appUrl: String = appStrUrl ?: ""

        // Default to this app's Play Store listing
        if (appUrl.isNullOrEmpty()) {
            appUrl = "market://details?id=" + requireActivity().packageName
        }

        try {
            // FLAG_ACTIVITY_NEW_TASK is added only on this first attempt, not on the web fallback.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, appUrl.toUri()
                ).addFlags(FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            // No Play Store app: fall back to the web version of the store link
            if (appUrl.startsWith("market://")) {
                appUrl = appUrl.replace(
                    oldValue = "market://details?",
                    newValue = "https://play.google.com/store/apps/details?"
                ).replace(
                    oldValue = "market://dev?",
                    newValue = "https://play.google.com/store/apps/dev?"
                ).replace(
                    oldValue = "market://search?",
                    newValue = "https://play.google.com/store/search?"
                ).replace(
                    oldValue = "market://apps/collection/",
                    newValue = "http://play.google.com/store/apps/collection/"
                )
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, appUrl.toUri()))
                } catch (e: ActivityNotFoundException) {
                    // do nothing
                }
            }
        }
    }

    /**
     * Both Int parameters are string resource IDs resolved here; the error message is set before
     * the click is logged.
     */
    private fun trackKillSwitch(
        updateMessage: String,
        linkNamePrefix: Int,
        moduleName: Int,
    ) {
        analyticsHandler?.setErrorMessage(updateMessage)
        analyticsHandler?.logCategoryClick(
            "KILLSWITCH",
            getString(linkNamePrefix),
            getString(moduleName)
        )
    }

    /**
     * Keeps the last kill-switch dialog so that showKillSwitchDialog can dismiss it before showing
     * a new one.
     */
    private var killSwitchDialog: SyfDialog? = null

    private fun handleDownTimeAction(
        action: String,
        url: String?,
        onDownTimePromptAction: () -> Unit
    ) {
        // The callback runs first for every action, including unknown ones; here it is
        // retryDowntimeCheck, so each button tap moves the downtime flow on.
        onDownTimePromptAction.invoke()
        when (action) {
            "open_url" -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            "close_app" -> {
                requireActivity().finish()
            }

            "dismiss" -> {
                // do nothing
            }
        }
    }

    private fun showDownTimeDialog(
        downTimeDetails: DownTimeDetails,
        onDownTimePromptAction: () -> Unit
    ) {
        // && binds tighter than ||: for basic_message each button follows its own flag,
        // contact_message always shows both, and any other type shows neither.
        val isPrimaryButtonVisible =
            downTimeDetails.downTimeType == "basic_message" && downTimeDetails.isPrimaryButton || downTimeDetails.downTimeType == "contact_message"
        val isSecondaryButtonVisible =
            downTimeDetails.downTimeType == "basic_message" && downTimeDetails.isSecondaryButton || downTimeDetails.downTimeType == "contact_message"

        // After a tap, preventLogin finishes the activity; otherwise only the dialog is dismissed
        // and the flow continues.
        SyfDialog.newInstance(
            SyfDialog.Config(
                title = downTimeDetails.title,
                body = downTimeDetails.description,
                positiveButtonText = downTimeDetails.primaryButtonText,
                negativeButtonText = downTimeDetails.secondaryButtonText,
                positiveButtonClickListener = {
                    handleDownTimeSecondary(downTimeDetails, onDownTimePromptAction)
                    if (downTimeDetails.preventLogin) {
                        requireActivity().finish()
                    } else {
                        it.dismiss()
                    }
                },
                negativeButtonClickListener = {
                    handleDownTimePrimary(downTimeDetails, onDownTimePromptAction)
                    if (downTimeDetails.preventLogin) {
                        requireActivity().finish()
                    } else {
                        it.dismiss()
                    }
                },
                positiveButtonPresent = isPrimaryButtonVisible,
                negativeButtonPresent = isSecondaryButtonVisible
            )
        ).showDialog(parentFragmentManager)
    }


    /**
     * Shows the update dialog for a kill-switch result, logging the page view first and replacing
     * any dialog still open from an earlier call.
     */
    private fun showKillSwitchDialog(
        killSwitchDetails: KillSwitchDetails,
        onKillSwitchAction: () -> Unit,
    ) {
        analyticsHandler?.setErrorMessage(killSwitchDetails.updateMessage)
        analyticsHandler?.logPageViewDirect("KILLSWITCH")

        killSwitchDialog?.dismiss()

        val title = killSwitchDetails.title
        val body = killSwitchDetails.updateMessage
        // An empty server title falls back to the update_now string.
        val positiveButton =
            killSwitchDetails.positiveButtonTitle
                .ifEmpty { getString(R.string.update_now) }
        // minimumOSVersion is parsed with toInt, so non-numeric text throws. For example, on SDK
        // 33 with minimum "26", notificationUpdate gets "Not now" and other types get empty text;
        // below the minimum the server's negative title is used.
        val negativeButton = if (Build.VERSION.SDK_INT >= killSwitchDetails.minimumOSVersion.toInt()) {
            val isAppNotSupported =
                killSwitchDetails.updateType == "notificationUpdate"
            if (isAppNotSupported) {
                getString(R.string.not_now)
            } else {
                ""
            }
        } else {
            // Device OS is below the minimum supported version
            killSwitchDetails.negativeButtonTitle
        }


        // The positive button is always requested; only the negative button's text depends on the
        // OS and update type.
        SyfDialog.newInstance(
            SyfDialog.Config(
                title = title,
                body = body,
                positiveButtonText = positiveButton,
                negativeButtonText = negativeButton,
                positiveButtonClickListener = {
                    trackKillSwitch(
                        body,
                        R.string.analytics_moduleName_maintenance,
                        R.string.update_now
                    )
                    if (killSwitchDetails.goToSettingsFlag) {
                        openSettings()
                    } else {
                        analyticsHelper.recordBreadcrumb("Force Upgrade - Update Now Tap")
                        openAppStore(killSwitchDetails.appStoreUrl)
                    }
                },
                negativeButtonClickListener = {
                    trackKillSwitch(
                        body,
                        R.string.analytics_moduleName_maintenance,
                        R.string.not_now
                    )
                    if (killSwitchDetails.goToWebsiteFlag) {
                        // The website path also leaves the dialog open; only the else branch
                        // dismisses it and continues.
                        openWebsite()
                    } else {
                        if (Build.VERSION.SDK_INT < killSwitchDetails.minimumOSVersion.toInt()) {
                            analyticsHelper.recordBreadcrumb(
                                "Force Upgrade - OS Not Supported - Cancel Tap"
                            )
                        } else {
                            analyticsHelper.recordBreadcrumb("Force Upgrade - Cancel Tap")
                        }
                        // Loading is shown before dismissing, because the callback starts the
                        // in-app update check.
                        showLoading()

                        // In both of the cases above we will dismiss the dialog and continue performing the in-app updates check
                        it.dismiss()
                        // This is retryServiceCheck, which runs
                        // WelcomeViewModel.checkInAppUpdates.
                        onKillSwitchAction.invoke()
                    }
                },
                positiveButtonPresent = true
            )
        ).also {
            // Stored before showDialog so the next call can dismiss this instance.
            killSwitchDialog = it
        }.showDialog(parentFragmentManager)
    }

    /**
     * Reads uiState.value directly rather than the collected state. It runs from Content whenever
     * the downtime or kill-switch state changes, after the loading indicator has been updated.
     */
    private fun handleDowntimeState() {
        val currentUiState = preLoginViewModel.uiState.value
        // Success shows the downtime dialog. Error moves straight to the kill-switch check, and
        // Loading shows the spinner. DowntimeActionComplete runs the kill-switch check without
        // touching the loading indicator.
        when (val downtimeState = currentUiState.downTimeState) {
            is DowntimeUIState.Success -> {
                hideLoading()
                val downTimeDetails = downtimeState.downTimeDetails
                // Runs on any downtime button tap before that button's action.
                showDownTimeDialog(downTimeDetails) {
                    retryDowntimeCheck()
                }
            }

            is DowntimeUIState.Error -> {
                hideLoading()
                // A failed downtime check does not block login; the flow proceeds to the
                // kill-switch state.
                handleServiceState()
            }

            DowntimeUIState.Loading -> {
                showLoading()
            }

            DowntimeUIState.DowntimeActionComplete -> {
                handleServiceState()
            }

            else -> {
                // Do nothing
            }
        }
    }

    private fun retryDowntimeCheck() {
        preLoginViewModel.setDowntimeActionComplete()
    }

    private fun handleServiceState() {
        val currentUiState = preLoginViewModel.uiState.value
        // Success shows the update dialog, Error skips to the in-app update check, Loading shows
        // the spinner, and any other state is ignored.
        when (val serviceState = currentUiState.killSwitchState) {
            is ServiceState.Success -> {
                hideLoading()
                val killSwitchDetails = serviceState.data
                showKillSwitchDialog(killSwitchDetails) {
                    retryServiceCheck()
                }
            }

            is ServiceState.Error -> {
                hideLoading()
                // A failed kill-switch check does not block the flow.
                welcomeViewModel.checkInAppUpdates()
            }

            ServiceState.Loading -> {
                showLoading()
            }

            else -> {
                // Do nothing
            }
        }
    }

    private fun retryServiceCheck() {
        // Same call as the Error branch, reached once the user takes the update dialog's dismiss
        // path.
        welcomeViewModel.checkInAppUpdates()
    }
}
