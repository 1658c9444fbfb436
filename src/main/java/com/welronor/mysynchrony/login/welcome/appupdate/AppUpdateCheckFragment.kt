/*
 * Runs a Play in-app flexible update prompt before sign-in and then always hands control back to
 * the welcome flow. Content collects the state of AppUpdateCheckViewModel. When the update prompt
 * becomes Shown, it starts the Play update flow once, through a launcher registered in onAttach.
 * That launcher routes the result to handleUpdateResult, which logs a breadcrumb and calls
 * showSignIn. onAttach must inject dependencies and register the launcher before Content touches
 * either.
 */
package com.welronor.mysynchrony.login.welcome.appupdate

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel
import com.welronor.mysynchrony.utils.VisibilityState
import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider

class AppUpdateCheckFragment : ComposeFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the host activity, so showSignIn acts on the instance shared with the activity
     * rather than one owned by this fragment.
     */
    private val welcomeViewModel: WelcomeViewModel by activityViewModels { viewModelFactory }
    private val appUpdateCheckViewModel: AppUpdateCheckViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var appUpdateManager: AppUpdateManager
    private lateinit var activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>

    @Composable
    override fun Content() {
        val state by appUpdateCheckViewModel.state.collectAsState()
        // rememberSaveable keeps the flag through recomposition and saved-state restoration, so a
        // rotation does not relaunch the Play flow.
        var updateFlowStarted by rememberSaveable { mutableStateOf(false) }

        // This is evaluated during composition, so showSignIn is called again on every
        // recomposition while shouldExit stays true.
        if (state.shouldExit) {
            welcomeViewModel.showSignIn()
        }

        when (val visibilityState = state.updatePromptVisibilityState) {
            is VisibilityState.Shown -> {
                // The effect restarts only when a different Shown value arrives, and the flag
                // still blocks a second launch.
                LaunchedEffect(visibilityState) {
                    if (!updateFlowStarted) {
                        updateFlowStarted = true
                        // The flexible update result comes back through activityResultLauncher, so
                        // it ends in handleUpdateResult.
                        appUpdateManager.startUpdateFlowForResult(
                            visibilityState.data,
                            activityResultLauncher,
                            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                        )
                        InAppUpdateRepository.registerListener(appUpdateManager)
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Every outcome ends at sign-in. For example, a result code of 2 logs "Update flow failed!
     * Result code: 2" and then proceeds.
     */
    private fun handleUpdateResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                analyticsHelper.logAppUpdateMessage("Update accepted")
            }

            Activity.RESULT_CANCELED -> {
                analyticsHelper.logAppUpdateMessage("Update canceled")
            }

            else -> {
                analyticsHelper.logAppUpdateMessage("Update flow failed! Result code: ${result.resultCode}")
            }
        }
        welcomeViewModel.showSignIn()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first because both lazy view models read viewModelFactory on first
        // access.
        BaseApplication.daggerComponent.inject(this)

        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                handleUpdateResult(result)
            }
    }
}
