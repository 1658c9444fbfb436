/*
 * Runs a step-up login inside a web view. Init builds the authorization URL, the redirect filter
 * and a session cookie header into ViewState, and the web view then reports back through onEvent.
 * An AuthRedirect code is exchanged through Auth.authorize using the client, app id, redirect URL
 * and code verifier saved by Init, so Init must come first. Token, error and cancel outcomes are
 * sent on the events channel, and each also hides the web view and asks for cookies to be flushed.
 * Reset returns the state to its defaults.
 */
package com.welronor.onering.webview.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.onering.auth.Auth
import com.welronor.onering.auth.AuthorizeRequest
import com.welronor.onering.brands.EnvironmentType
import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.stepupauth.StepUpAuthentication
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StepUpAuthenticationViewModel : ViewModel() {
    /**
     * The URL and redirect filter start empty, so the web view has nothing to load until Init
     * fills them in.
     */
    private val mutableUiState: MutableStateFlow<ViewState> =
      MutableStateFlow(
        ViewState(
          webData = WebData(
            url = "",
            tokenIdentifier = "code",
            authRedirectUrlFilter = "",
            headers = null
          )
        )
      )
    val uiState: StateFlow<ViewState> = mutableUiState
    /**
     * CONFLATED keeps only the latest event that has not been received, so a newer event replaces
     * an older one while no collector is listening. receiveAsFlow hands each event to one
     * collector only once.
     */
    private val eventChannel = Channel<StepUpAuthEvent>(Channel.CONFLATED)
    val events: Flow<StepUpAuthEvent> = eventChannel.receiveAsFlow()

    /**
     * Every environment other than PROD maps to the QA host. Init stores the result as
     * authRedirectUrlFilter.
     */
    private fun baseUrlFor(env: EnvironmentType): String =
      when (env) {
        EnvironmentType.PROD -> "https://redirect.lender.example"
        else -> "https://qa.lender.example"
      }

    private fun onWebLoginSuccess(authCode: String) {
      mutableUiState.update { it.copy(authorizeState = ServiceState.Loading) }
      // creditAnonClient is null before Init and after Reset. In that case nothing is launched, no
      // event is sent, and authorizeState stays Loading.
      val anonClient = uiState.value.creditAnonClient ?: return
      viewModelScope.launch {
        // Auth.authorize returns a Result. The request reads appId, redirectUrl and codeVerifier
        // from the current state. On failure, the error message goes into WebViewErrorData, or
        // "Unknown error" when the message is null, together with the current URL and headers; the
        // other fields are empty or null.
        val result =
          Auth.authorize(
            anonClient,
            AuthorizeRequest(
              code = authCode,
              clientId = uiState.value.appId,
              redirectUri = uiState.value.redirectUrl,
              codeVerifier = uiState.value.codeVerifier
            )
          )
        // handle Auth.authorize() result
        result.onFailure { error ->
          val errorData =
            WebViewErrorData(
              error.message ?: "Unknown error",
              null,
              uiState.value.webData.url,
              "",
              "",
              null,
              null,
              uiState.value.webData.headers,
              null,
              null,
              null,
              null
            )
          // send does not suspend on a conflated channel, so the state update that hides the web
          // view follows at once.
          eventChannel.send(StepUpAuthEvent.Error(errorData))
          mutableUiState.update {
            it.copy(
              authorizeState = ServiceState.Error(error),
              displayWebView = false,
              flushCookies = true
            )
          }
        }.onSuccess { legacyToken ->
          eventChannel.send(StepUpAuthEvent.LoginSuccess(legacyToken))
          // Success stores Unit rather than the token, so the token reaches the UI only through
          // the LoginSuccess event.
          mutableUiState.update { it.copy(authorizeState = ServiceState.Success(Unit), displayWebView = false, flushCookies = true) }
        }
      }
    }

    /**
     * Init, Reset and AuthRedirect change the state synchronously on the calling thread.
     * WebIdpError and CancelRequest launch a coroutine because send is a suspending call.
     */
    fun onEvent(stateEvent: StepUpAuthStateEvents) {
      when (stateEvent) {
        is StepUpAuthStateEvents.AuthRedirect -> onWebLoginSuccess(stateEvent.code)
        is StepUpAuthStateEvents.WebIdpError -> {
          // The error data passes through unchanged, and authorizeState is left as it is, the same
          // as for a cancel.
          viewModelScope.launch {
            eventChannel.send(StepUpAuthEvent.Error(stateEvent.errorData))
            mutableUiState.update { it.copy(displayWebView = false, flushCookies = true) }
          }
        }
        is StepUpAuthStateEvents.CancelRequest -> {
          viewModelScope.launch {
            eventChannel.send(StepUpAuthEvent.OnCanceled(stateEvent.message))
            mutableUiState.update { it.copy(displayWebView = false, flushCookies = true) }
          }
        }
        // Puts each ViewState field back to its default, except displayWebView, which becomes
        // false instead of the default true. webData returns to its initial values, and
        // reAuthFilter is left untouched.
        StepUpAuthStateEvents.Reset -> {
          mutableUiState.update {
            it.copy(
              authorizeState = ServiceState.NotStarted,
              webData = it.webData.copy(
                url = "",
                tokenIdentifier = "code",
                authRedirectUrlFilter = "",
                headers = null,
                errorFilter = "error=user_declined",
                errorIdentifier = "error_description",
                reAuthFlowUrlFilter = null,
                reAuthFlowUrl = null,
                backUpUrl = null
              ),
              errorMessage = "",
              creditAnonClient = null,
              appId = "",
              redirectUrl = "",
              codeVerifier = "",
              displayWebView = false,
              flushCookies = false
            )
          }
        }
        is StepUpAuthStateEvents.Init -> {
          // Builds the authorization URL from the app id, environment, redirect URL, code verifier
          // and scope. It sends the session id only as an INTERACTIONID cookie header and does not
          // store it. authorizeState is not reset here, so an earlier result remains until Reset.
          mutableUiState.update {
            it.copy(
              webData = it.webData.copy(
                url = StepUpAuthentication.buildAuthorizationUrl(
                  stateEvent.appId,
                  stateEvent.environment,
                  stateEvent.redirectUrl,
                  stateEvent.codeVerifier,
                  stateEvent.scope
                ),
                authRedirectUrlFilter = baseUrlFor(stateEvent.environment),
                headers = mutableMapOf("Cookie" to "INTERACTIONID=${stateEvent.sessionId}")
              ),
              creditAnonClient = stateEvent.creditAnonClient,
              appId = stateEvent.appId,
              redirectUrl = stateEvent.redirectUrl,
              codeVerifier = stateEvent.codeVerifier,
              displayWebView = stateEvent.displayWebView,
              flushCookies = stateEvent.flushCookies
            )
          }
        }
      }
    }

    /**
     * The single UI state. authorizeState tracks the code exchange, webData configures the web
     * view, and the client, app id, redirect URL and code verifier feed onWebLoginSuccess.
     */
    data class ViewState(
      val authorizeState: ServiceState<Unit> = ServiceState.NotStarted,
      val webData: WebData,
      val errorMessage: String = "",
      val creditAnonClient: CreditAnonClient? = null,
      val appId: String = "",
      val redirectUrl: String = "",
      val codeVerifier: String = "",
      val displayWebView: Boolean = true,
      val flushCookies: Boolean = false
    )

    /**
     * Fields are read through WebViewState; copy() still rebuilds
     * them inside this view model.
     */
    data class WebData(
      override val url: String,
      override val tokenIdentifier: String,
      override val authRedirectUrlFilter: String,
      override val headers: Map<String, String>?,
      override val errorFilter: String? = "error=user_declined",
      override val errorIdentifier: String? = "error_description",
      override val reAuthFlowUrlFilter: String? = null,
      override val reAuthFlowUrl: String? = null,
      override val backUpUrl: String? = null,
      override val reAuthFilter: String = "prompt=reauth"
    ) : WebViewState
}
