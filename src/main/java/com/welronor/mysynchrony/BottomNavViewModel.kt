/*
 * Tracks what the main screen should show: a notification opt-in prompt flag and a tab bar sparkle
 * flag, plus a deeplink URL and a selected tab, each exposed as a read-only StateFlow. Once the
 * session reports accounts loaded, each session emission recomputes the prompt and then the
 * sparkle. The sparkle stays off while the prompt is visible. Construction also marks the user as
 * not pre-login and bumps the launch count in preferences.
 */
package com.welronor.mysynchrony

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.utils.AppUpdateCheckerUtil
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.SharedPrefs
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BottomNavViewModel @Inject constructor(
    private val prefs: SharedPrefs,
    private val session: Session,
    private val appUpdateChecker: AppUpdateCheckerUtil,
    private val featureStore: FeatureStore,
) : ViewModel() {

    private val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    fun getState(): StateFlow<UiState> = uiState.asStateFlow()

    private val deeplinkUrl: MutableStateFlow<String> = MutableStateFlow("")
    fun getDeeplinkUrl(): StateFlow<String> = deeplinkUrl.asStateFlow()

    private val selectedTab: MutableStateFlow<Int> = MutableStateFlow(0)
    fun getSelectedTab(): StateFlow<Int> = selectedTab.asStateFlow()

    init {
        viewModelScope.launch {
            // Collection runs for the ViewModel's lifetime, so every later session emission with
            // loaded accounts re-evaluates both flags.
            session.publicState.collect { sessionState ->
                if (sessionState.accountsLoadedAtLeastOnce) {
                    updateNotificationPrompt()
                    // Must follow the prompt update, because the sparkle check reads the freshly
                    // set showNotificationPrompt.
                    showTabBarSparkleIfUpdateAvailable()
                }
            }
        }

        prefs.put("IS_PRELOGIN", false)
        incrementLaunchCount()
    }

    private fun updateNotificationPrompt() {
        val shouldShow = shouldShowNotificationPrompt()
        uiState.update { state -> state.copy(showNotificationPrompt = shouldShow) }
    }

    // Counts each launch of the main screen (FeedbackPromptManager asks for three)
    private fun incrementLaunchCount() {
        // A missing key reads as 0, so the first launch stores 1.
        prefs.put("LAUNCH_COUNT", prefs.get("LAUNCH_COUNT", 0) + 1)
    }

    private fun showTabBarSparkleIfUpdateAvailable() {
        // Skip sparkle check if feature is disabled
        if (!featureStore.isFeatureEnabled(Feature.MARKETPLACE_SPARKLE)) return
        // hasVersionChanged is not called while the prompt is visible, so a visible prompt blocks
        // the sparkle whatever the version.
        val updateAvailable = !uiState.value.showNotificationPrompt && appUpdateChecker.hasVersionChanged()
        if (updateAvailable) {
            // Only ever sets the flag here; clearing it is left to dismissTabBarSparkle.
            uiState.update { it.copy(showTabBarSparkle = true) }
        }
    }

    data class UiState(
        val showNotificationPrompt: Boolean = false,
        val showTabBarSparkle: Boolean = false
    )

    fun dismissNotificationPrompt() {
        /**
         * Storing false makes later shouldShowNotificationPrompt calls return false on API 33 and
         * up.
         */
        prefs.put("PUSH_NOTIFICATION_OPT_IN_PROMPT_SHOWN", false)
        uiState.update { state -> state.copy(showNotificationPrompt = false) }
        /**
         * With the prompt now hidden, a pending update can surface the sparkle.
         */
        showTabBarSparkleIfUpdateAvailable()
    }

    fun dismissTabBarSparkle() {
        uiState.update { state -> state.copy(showTabBarSparkle = false) }
    }

    fun shouldShowNotificationPrompt(): Boolean {
        if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            // Any stored value for this key, true or false, suppresses the prompt.
            if (prefs.contains("IS_PUSH_NOTIFICATIONS_ENABLED")) {
                return false
            }
            else {
                // Defaults to true, so the prompt shows until it has been dismissed.
                return prefs.get("PUSH_NOTIFICATION_OPT_IN_PROMPT_SHOWN", true)
            }
        }
        else {
            return false
        }
    }

    fun setDeeplinkUrl(deeplinkUrl: String) {
        this.deeplinkUrl.value = deeplinkUrl
    }

    fun clearDeeplinkUrl() {
        this.deeplinkUrl.value = ""
    }

    fun setSelectedTab(position: Int) {
        selectedTab.value = position
    }

    companion object
}
