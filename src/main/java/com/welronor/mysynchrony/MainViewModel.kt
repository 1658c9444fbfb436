/*
 * Keeps screen-wide UI signals as StateFlows. Each flag sits in a private MutableStateFlow, is
 * exposed read-only and is changed only through its setter, so observers collect the public flows
 * while any screen can flip them. All flags start false. refreshState ties the general and
 * transactions refresh flags together. logout captures the current access token, then hands
 * revocation and sign-out to the repository in one coroutine.
 */
package com.welronor.mysynchrony

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.data.AuthRepository
import com.welronor.mysynchrony.utils.AuthState
import com.welronor.mysynchrony.utils.Session
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    val authRepository: AuthRepository,
    private val featureStore: FeatureStore,
    val session: Session
) : ViewModel() {

    /**
     * Every flag below follows the same private/public pair pattern. A StateFlow skips a value
     * equal to its current one, so setting true twice emits only once, and a flag must return to
     * false before a new true reaches collectors.
     */
    private val loading =  MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loading.asStateFlow()

    private val autopayRefreshRequired = MutableStateFlow(false)
    val autopayRefreshRequiredFlow: StateFlow<Boolean> = autopayRefreshRequired.asStateFlow()

    private val refreshRequired = MutableStateFlow(false)
    val refreshRequiredFlow: StateFlow<Boolean> = refreshRequired.asStateFlow()

    private val transactionsRefreshRequired = MutableStateFlow(false)
    val transactionsRefreshRequiredFlow: StateFlow<Boolean> = transactionsRefreshRequired.asStateFlow()

    private val autopaySheetRequested = MutableStateFlow(false)
    val autopaySheetRequestedFlow: StateFlow<Boolean> = autopaySheetRequested.asStateFlow()

    private val rewardsVisible = MutableStateFlow(false)
    val rewardsVisibleFlow: StateFlow<Boolean> = rewardsVisible.asStateFlow()

    /**
     * Sets both flags to the same value, so the transactions refresh is requested exactly when a
     * refresh is required.
     */
    fun refreshState(needsRefresh: Boolean) {
        setRefreshRequired(needsRefresh)
        setTransactionsRefreshRequired(needsRefresh)
    }

    fun logout() {
        // Read now: callers clear the session right after this call, before a queued coroutine runs
        val state = session.publicState.value.authState
        // Any state other than Authenticated gives null here, which skips the revoke and goes
        // straight to logout.
        val accessToken = (state as? AuthState.Authenticated)?.auth?.accessToken
        // The sign-out screen closes right away: the revoke and logout calls must outlive it
        viewModelScope.launch(NonCancellable) {
            // Revoke access token if available
            if (accessToken != null) {
                // Both calls run in sequence in the same coroutine, so logout starts only after
                // revokeToken returns.
                authRepository.revokeToken(accessToken)
            }
            authRepository.logout()
        }
    }

    fun setRefreshRequired(refreshRequired: Boolean) {
        this.refreshRequired.update { refreshRequired }
    }

    fun setLoading(loading: Boolean) {
        this.loading.update { loading }
    }

    fun setTransactionsRefreshRequired(transactionsRefreshRequired: Boolean) {
        this.transactionsRefreshRequired.update { transactionsRefreshRequired }
    }

    fun setAutopayRefreshRequired(autopayRefreshRequired: Boolean) {
        this.autopayRefreshRequired.update { autopayRefreshRequired }
    }

    fun setAutopaySheetRequested(autopaySheetRequested: Boolean) {
        this.autopaySheetRequested.update { autopaySheetRequested }
    }

    fun setRewardsVisible(rewardsVisible: Boolean) {
        this.rewardsVisible.update { rewardsVisible }
    }
}
