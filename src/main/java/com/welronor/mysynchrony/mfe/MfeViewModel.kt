/*
 * Holds the UI state of the wrapper screen. At construction it builds a script that posts the
 * current access token to the page. After that, onAction folds user and navigation events into a
 * StateFlow that the screen observes. Closing happens either directly or after a confirmation
 * dialog, depending on MfeDetails.showCloseConfirm.
 */
package com.welronor.mysynchrony.mfe

import android.net.Uri

import androidx.lifecycle.ViewModel

import com.welronor.mysynchrony.utils.AuthState
import com.welronor.mysynchrony.utils.Session

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MfeViewModel @AssistedInject constructor(
    session: Session,
    @Assisted private val mfeDetails: MfeDetails
) :
    ViewModel() {

    /**
     * Auth state is read once here, so a later sign-in or sign-out does not change the script that
     * was already built.
     */
    private val authenticatedState =
        (session.publicState.value.authState as? AuthState.Authenticated)
    private val accessToken = authenticatedState?.auth?.accessToken

    val state: StateFlow<UiState>

    private val mutableState: MutableStateFlow<UiState>

    init {
        // Without a token, jsContent becomes null and replaces any script the caller supplied.
        val jsContent = accessToken?.let { buildAuthScript(it) }
        val updatedMfeDetails = mfeDetails.copy(jsContent = jsContent)
        mutableState = MutableStateFlow(UiState(updatedMfeDetails))
        state = mutableState.asStateFlow()
    }

    private fun buildAuthScript(accessToken: String): String {
        val targetOrigin = mfeOriginExpression(mfeDetails.url)
        return buildString {
            append("window.postMessage({type: 'AUTH_TOKEN', token: '$accessToken'}, $targetOrigin);")
        }
    }

    private fun mfeOriginExpression(url: String): String {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        val authority = uri.encodedAuthority
        return if (scheme.isNullOrEmpty() || authority.isNullOrEmpty() ||
            authority.contains('\'') || authority.contains('\\')
        ) {
            "window.location.origin"
        } else {
            "'$scheme://$authority'"
        }
    }


    data class UiState(
        val mfeDetails: MfeDetails,
        val showConfirmDialog: Boolean = false,
        val closeRequested: CloseRequested = CloseRequested.False
    )

    /**
     * True carries the URL that triggered the close, or null when the user closed from the app.
     */
    sealed class CloseRequested {
        data class True(val closeUrl: String? = null) : CloseRequested()
        data object False : CloseRequested()
    }

    sealed class Action {
        data object ShowConfirmCancelSheet : Action()
        data class UrlLoaded(val url: String) : Action()
        data object HideConfirmCancelSheet : Action()
    }

    fun onAction(action: Action) {
        when (action) {
            Action.HideConfirmCancelSheet -> {
                mutableState.update {
                    it.copy(showConfirmDialog = false)
                }
            }

            is Action.UrlLoaded -> {
                // Only URLs containing mfe-wrapper/close request a close. Every other loaded URL
                // leaves the state unchanged.
                if (action.url.contains("mfe-wrapper/close")) {
                    mutableState.update {
                        it.copy(closeRequested = CloseRequested.True(closeUrl = action.url))
                    }
                }
            }

            Action.ShowConfirmCancelSheet -> {
                if (mfeDetails.showCloseConfirm) {
                    mutableState.update {
                        it.copy(showConfirmDialog = true)
                    }
                } else {
                    mutableState.update {
                        it.copy(closeRequested = CloseRequested.True())
                    }
                }
            }
        }
    }
}
