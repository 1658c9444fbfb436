/*
 * Decides once, when the ViewModel is created, whether to show an update prompt or let the screen
 * move on. The init block launches a coroutine that asks the repository for update info. An
 * available update puts that info into a shown prompt state, while no update or a failed fetch
 * sets shouldExit. Each outcome is logged, and observers read it through the read-only state.
 */
package com.welronor.mysynchrony.login.welcome.appupdate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.utils.VisibilityState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AppUpdateCheckViewModel @Inject constructor(
    private val repository: AppUpdateRepository,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {

    /**
     * Until the fetch completes, the defaults mean the UI neither exits nor prompts.
     */
    data class UiState(
        val shouldExit: Boolean = false,
        val updatePromptVisibilityState: VisibilityState<AppUpdateInfo> = VisibilityState.Hidden
    )

    private val mutableState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    init {
        /**
         * Runs only once per instance, so this ViewModel never repeats the check.
         */
        fetchAppUpdateInfo()
    }

    private fun fetchAppUpdateInfo() {
        viewModelScope.launch {
            repository.getAppUpdateInfo()
                .fold(
                    onSuccess = { info ->
                        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                            mutableState.update { it.copy(updatePromptVisibilityState = VisibilityState.Shown(info)) }
                            analyticsHelper.logAppUpdateMessage("Prompt shown, updatePriority: ${info.updatePriority()}")
                        } else {
                            mutableState.update { it.copy(shouldExit = true) }
                            analyticsHelper.logAppUpdateMessage("No update available")
                        }
                    },
                    onFailure = { t ->
                        mutableState.update { it.copy(shouldExit = true) }
                        analyticsHelper.logAppUpdateMessage("Failed to fetch app update info: $t")
                    }
                )
        }
    }
}
