/*
 * Renders the statement-delivery settings screen from ManageStatementsViewModel state and sends
 * user actions back to that view model. Content picks one of four views: a success view, an
 * update-error dialog, the editable settings screen with an optional paper-fee disclosure, or a
 * load-error dialog. The choice depends on the disclosure, settings and update states. When
 * manage-profile is enabled, an email action stores the account id and pushes a step-up
 * authentication fragment; otherwise it opens an external page. A later AuthSuccess on the shared
 * step-up view model opens the edit-profile web view, and that view's "refreshStatements" result
 * makes this fragment reload its settings.
 */
package com.welronor.mysynchrony.statements.manage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.mfe.MfeWebViewFragment
import com.welronor.mysynchrony.navigation.addToActivityContainer
import com.welronor.mysynchrony.requireOverlayFragment
import com.welronor.mysynchrony.statements.StatementsAnalytics
import com.welronor.mysynchrony.statements.manage.ManageStatementsViewModel.UiState
import com.welronor.mysynchrony.stepup.StepUpAction
import com.welronor.mysynchrony.stepup.StepUpAuthFragment
import com.welronor.mysynchrony.stepup.StepUpSharedViewModel
import com.welronor.mysynchrony.stepup.StepUpState
import com.welronor.mysynchrony.ui.ErrorDialog
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.VisibilityState
import com.welronor.mysynchrony.webview.WebviewActivity
import javax.inject.Inject

class ManageStatementsFragment : ComposeFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onAttach, so it must not be read before attachment; the onCreate listener and
     * Content both depend on that order.
     */
    lateinit var viewModel: ManageStatementsViewModel
    @Inject
    lateinit var mainViewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity, so the step-up fragment added to the activity container and this
     * fragment share one StepUpSharedViewModel and its state.
     */
    private val stepUpViewModel: StepUpSharedViewModel by activityViewModels { mainViewModelFactory }

    private fun openStatementsWebsite() {
        val statementsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.statements-portal.example/"))
        startActivity(statementsIntent)
    }

    override fun getTitle() = getString(R.string.manage_statements_title)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BaseApplication.getDaggerComponent().inject(this)
        // Scoped to this fragment, so the view model survives configuration changes but not
        // removal of the fragment.
        viewModel = ViewModelProvider(this, viewModelFactory)[ManageStatementsViewModel::class.java]
    }

    private fun popBackStack() = parentFragmentManager.popBackStack()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reload the settings when the edit-profile web view posts its result
        parentFragmentManager.setFragmentResultListener("refreshStatements", this) { _, _ ->
            viewModel.initSettings()
        }
    }

    override fun onResume() {
        // Restores the toolbar on return, because the success branch of Content hides it.
        requireOverlayFragment().showToolbar()
        super.onResume()
    }

    private fun openStatementsPage() {
        startActivity(Intent(requireContext(), WebviewActivity::class.java).apply {
            putExtra("TITLE", getString(R.string.statements_title))
            putExtra("SCREEN", "STATEMENTS")
        })
    }

    @Composable
    override fun Content() {
        // Kept as a State and read through .value inside callbacks, so lambdas such as
        // askForConfirmation see the state current when they run, not the state from composition.
        val uiState = viewModel.state.collectAsState()
        val stepUpState = stepUpViewModel.state.collectAsState().value
        val analyticsHelper = LocalAnalyticsHelper.current

        // Runs on every recomposition, not only when the loading flag changes.
        if (uiState.value.isLoading()) {
            showLoading()
        } else {
            hideLoading()
        }
        val disclosureState = uiState.value.disclosureState
        val settingsState = uiState.value.settingsState
        // Settings UI appears only when the disclosure has loaded and settings are initialized. A
        // settings error shows the dialog below. Any other combination shows nothing beyond the
        // loading indicator.
        if (disclosureState is UiState.DisclosureState.Loaded && settingsState is UiState.SettingsState.Initialized) {
            val settingsUpdateState = uiState.value.settingsUpdateState
            // Any update state other than Success, Error or NotStarted renders nothing in this
            // branch.
            if (settingsUpdateState is ServiceState.Success) {
                requireOverlayFragment().hideToolbar()
                SuccessView(settingsUpdateState) {
                    // Leaves the screen through the activity's back dispatcher, so registered back
                    // callbacks run first.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            } else if (settingsUpdateState is ServiceState.Error) {
                // Keyed on the error object, so each distinct error is tracked once rather than on
                // every recomposition.
                LaunchedEffect(settingsUpdateState) {
                    with(StatementsAnalytics) { analyticsHelper.trackError(settingsUpdateState.throwable.toString()) }
                }
                // Dismissing resets the update state through the view model. The action button
                // instead opens the statements website in an external viewer.
                ErrorDialog(
                    message = stringResource(R.string.general_error_dialog_message),
                    buttonText = stringResource(R.string.manage_statements_settings_update_error_ok_button),
                    onDismiss = { viewModel.resetSettingsUpdateState() },
                    onAction = {
                        with(StatementsAnalytics) { analyticsHelper.trackVisitWebsiteClick() }
                        openStatementsWebsite()
                    }
                )
            } else if (settingsUpdateState == ServiceState.NotStarted) {
                // Both email callbacks share handleUsiEmailFlow and differ only in the flag passed
                // to trackUpdateEmailClick.
                ManageStatementsScreen(
                    state = uiState.value,
                    disclosure = disclosureState.disclosure,
                    setSetting = { viewModel.toggleSetting(it) },
                    setEConsent = { viewModel.setElectronicCommsChecked(it) },
                    submitEStatements = { viewModel.submitSettings() },
                    displayEConsentLinks = { openStatementsPage() },
                    unblockSetting = {
                        viewModel.showPaperFeeDisclosure(it)
                        with(StatementsAnalytics) { analyticsHelper.trackPaperDisclosure(it.account.clientId, requireContext()) }
                    },
                    setTooltipVisible = { setting, visible ->
                        viewModel.setTooltipVisible(setting, visible)
                    },
                    onScrolledToSettingItem = { viewModel.clearScrollToSettingIndex() },
                    askForConfirmation = { accountId ->
                        with(StatementsAnalytics) { analyticsHelper.trackUpdateEmailClick(false) }
                        handleUsiEmailFlow(uiState.value.isManageProfileEnabled(), accountId)
                    },
                    saveEmailOptOut = { accountId ->
                        with(StatementsAnalytics) { analyticsHelper.trackUpdateEmailClick(true) }
                        handleUsiEmailFlow(uiState.value.isManageProfileEnabled(), accountId)
                    }
                )

                val paperFeeDisclosureState = uiState.value.paperFeeDisclosureState
                if (paperFeeDisclosureState is VisibilityState.Shown) {
                    // Landscape and portrait use different disclosure composables, and both
                    // dismiss through the same view model call.
                    if (isLandscape()) {
                        PaperFeeDisclosureLandscape(
                            content = paperFeeDisclosureState.data,
                            onDismiss = { viewModel.hidePaperFeeDisclosure() }
                        )
                    } else {
                        PaperFeeDisclosure(
                            content = paperFeeDisclosureState.data,
                            onDismiss = { viewModel.hidePaperFeeDisclosure() }
                        )
                    }
                }
            }
        } else if (settingsState is UiState.SettingsState.Error) {
            // Passes an empty button text; dismissing pops this fragment off the back stack.
            ErrorDialog(
                stringResource(R.string.general_error_title),
                stringResource(R.string.manage_statements_error_state_message),
                "",
                onDismiss = { popBackStack() }
            )
        }

        // Continue the pending profile edit once step-up authentication succeeds
        if (stepUpState is StepUpState.AuthSuccess) {
            // Only the ManageProfile action opens the web view, and only if an account id was
            // stored. Reset runs for every AuthSuccess or AuthError, so one result is not handled
            // again on the next recomposition.
            if (stepUpState.action == StepUpAction.ManageProfile) {
                uiState.value.emailRequiredClickedAccountId?.let { accountId ->
                    openStatementsMfe(accountId)
                }
            }
            stepUpViewModel.reset()
        } else if (stepUpState is StepUpState.AuthError) {
            stepUpViewModel.reset()
        }
    }

    private fun openStatementsMfe(accountId: String) {
        // The URL is read before the stored click is cleared. Clearing it keeps a later
        // AuthSuccess from reopening the web view for the same account.
        val mfeUrl = viewModel.getEditProfileUrl(accountId)
        viewModel.clearEmailRequiredClick()

        val fragment = MfeWebViewFragment.newInstance(
            title = getString(R.string.edit_profile_information_title),
            url = mfeUrl,
            requestKey = "refreshStatements"
        )
        // The request key matches the listener registered in onCreate, so the web view's result
        // calls initSettings.
        addToActivityContainer(fragment)
    }

    /**
     * The account id may be null. The step-up path stores it for use after authentication, and the
     * other path ignores it.
     */
    private fun handleUsiEmailFlow(isUsiEmailFlow: Boolean, accountId: String?) {
        if (isUsiEmailFlow) {
            viewModel.setEmailRequiredClickedAccountId(accountId)
            val stepUpAuthFragment = StepUpAuthFragment.newInstance(StepUpAction.ManageProfile)
            addToActivityContainer(stepUpAuthFragment)
        } else {
            // Without manage-profile, email changes go to an external page named by a string
            // resource, and no state is recorded.
            val usiUrl = getString(R.string.usi_url)
            val usiIntent = Intent(Intent.ACTION_VIEW, Uri.parse(usiUrl))
            startActivity(usiIntent)
        }
    }
}
