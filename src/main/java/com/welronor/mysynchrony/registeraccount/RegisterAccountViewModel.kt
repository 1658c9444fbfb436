/*
 * Works out the registration URL for the account selected in the session and publishes it as a
 * read-only StateFlow of UiState that starts out Loading. A single fetch launched from init brings
 * the brand list from the repository. The state then becomes Success with the URL, or Error if the
 * list can't be fetched or has no matching URL.
 */
package com.welronor.mysynchrony.registeraccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.data.BrandsRepository
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class RegisterAccountViewModel @Inject constructor(
    private val brandsRepository: BrandsRepository,
    private val session: Session
): ViewModel() {

    /**
     * The default Loading value is what observers see until the fetch finishes.
     */
    data class UiState(val registerUrlState: ServiceState<String> = ServiceState.Loading) {
        fun withRegisterUrlState(registerUrlState: ServiceState<String>) =
            copy(registerUrlState = registerUrlState)
    }

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState

    /**
     * Runs once per ViewModel instance, and nothing triggers the fetch again.
     */
    init {
        fetchRegistrationUrl()
    }

    private fun fetchRegistrationUrl() {
        viewModelScope.launch {
            // Each branch of the result writes exactly one new registerUrlState.
            brandsRepository.getBrands()
                .onSuccess { brands ->
                    val clientId = session.getSelectedAccount()?.clientId
                    // The URL comes from the first brand whose clientId equals the selected
                    // account's. With no selected account, or no match, url is null.
                    val url = if (clientId == null) null else brands.firstOrNull { it.clientId == clientId }?.registrationURL
                    Timber.d("Registration URL: $url")
                    if (url != null) {
                        mutableUiState.update { it.withRegisterUrlState(ServiceState.Success(url)) }

                    } else {
                        // Error() carries no throwable here, which sets this case apart from a
                        // failed fetch, where the error is attached.
                        mutableUiState.update { it.withRegisterUrlState(ServiceState.Error()) }
                    }
                }
                .onFailure { error ->
                    mutableUiState.update { it.withRegisterUrlState(ServiceState.Error(error)) }
                }
        }
    }
}
