/*
 * Holds the phone number for the contact screen. It starts from a default string resource and,
 * when the call-support feature is on, replaces it with a number fetched for the signed-in
 * session. fetchCallSupportInfo sets the loading flag, reads the session's auth state and calls
 * the repository, and updateContactNumber writes each outcome. The screen observes that state
 * through a read-only flow.
 */
package com.welronor.mysynchrony.contactus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.data.OWCSRepository
import com.welronor.mysynchrony.utils.AuthState
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.Session
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ContactUsViewModel @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val repository: OWCSRepository,
    private val session: Session,
    featureStore: FeatureStore
) : ViewModel() {

    /**
     * Seeded with the default number so the screen has a value before a fetch finishes, and keeps
     * it when the feature is off and no fetch runs.
     */
    private val mutableState = MutableStateFlow(
        UiState(
            contactNumber = resourceProvider.getString(R.string.default_contact_number)
        )
    )
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * The fetch is started only when CALL_SUPPORT is enabled; otherwise loading stays false.
     */
    init {
        if (featureStore.isFeatureEnabled(Feature.CALL_SUPPORT)) {
            viewModelScope.launch {
                fetchCallSupportInfo()
            }
        }
    }

    data class UiState(
        val contactNumber: String,
        val showLoading: Boolean = false
    )

    /**
     * Each path through a fetch writes its number here, so clearing the loading flag always
     * happens in the same update as setting the number.
     */
    private fun updateContactNumber(contactNumber: String) {
        mutableState.update {
            it.copy(contactNumber = contactNumber, showLoading = false)
        }
    }

    fun fetchCallSupportInfo() {
        // Set synchronously, before the coroutine starts, so observers see loading as soon as the
        // call is made.
        mutableState.update { it.copy(showLoading = true) }

        viewModelScope.launch {
            // Reads the auth state once; a later sign-in does not start another fetch by itself.
            val authState = session.publicState.value.authState
            // Without an authenticated session the default number is shown
            val authenticatedState = (authState as? AuthState.Authenticated) ?: run {
                updateContactNumber(resourceProvider.getString(R.string.default_contact_number))
                return@launch
            }

            // The session id is sent as the reference id, together with the access token.
            val refId = authenticatedState.auth.sessionId
            val token = authenticatedState.auth.accessToken

            // A success shows the returned number, while any failure falls back to the default
            // number, so a finished fetch ends the loading state either way.
            repository.fetchCallSupportInfo(refId, token).fold(
                onSuccess = {
                    updateContactNumber(it.contactNumber)
                },
                onFailure = {
                    updateContactNumber(resourceProvider.getString(R.string.default_contact_number))
                }
            )
        }
    }
}
