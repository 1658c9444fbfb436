/*
 * Drives a web-based sign-in screen: the UI feeds UniversalSignInStateEvents into onEvent, and the
 * view model answers through a StateFlow of ViewState and a separate flow of one-off events. An
 * Init event picks one of three starting pages: a supplied pre-authenticated override, a link
 * fetched from Auth.getPreAuthenticatedLink with a legacy token, or a login URL built by
 * UniversalLogin. Init also stores the client, app id, redirect URL and code verifier in state. A
 * later AuthRedirect reads those stored values to exchange the returned code through
 * Auth.authorize, so Init must come first. Both success and failure end by hiding the web view and
 * asking for cookies to be flushed.
 */
package com.welronor.onering.webview.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.onering.auth.Auth
import com.welronor.onering.auth.AuthorizeRequest
import com.welronor.onering.auth.GetPreAuthenticatedLinkRequest
import com.welronor.onering.brands.EnvironmentType
import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.universallogin.UniversalLogin
import com.welronor.onering.utils.OneRingLogger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UniversalSignInViewModel : ViewModel() {

    /**
     * A single immutable snapshot of the screen. Every change goes through copy inside
     * mutableUiState.update, whose atomic compare-and-set stops writes from different coroutines
     * from losing each other's fields.
     */
    data class ViewState(
        val authorizeState: ServiceState<Unit> = ServiceState.NotStarted,
        val webData: WebData,
        val errorMessage: String = "",
        val creditAnonClient: CreditAnonClient? = null,
        val appId: String = "",
        val redirectUrl: String = "",
        val prompt: String = "",
        val codeVerifier: String = "",
        val displayWebView: Boolean = true,
        val triggerReason: String? = null,
        val flushCookies: Boolean = false,
        val env: EnvironmentType? = null,
        val biometricJWT: String? = null,
        val reAuthFlowUrl: String? = null,
        val preAuthenticatedLinkUrlOverride: String? = null
    )

    /**
     * Carries what the web view needs: the page to load, a fallback page, and the filters and
     * identifiers it matches URLs against. Implementing WebViewState lets it be passed wherever
     * that interface is expected.
     */
    data class WebData(
        override val url: String,
        override val backUpUrl: String?,
        override val tokenIdentifier: String,
        override val authRedirectUrlFilter: String,
        override val headers: Map<String, String>?,
        override val errorIdentifier: String? = null,
        override val errorFilter: String? = null,
        override val reAuthFlowUrlFilter: String? = null,
        override val reAuthFlowUrl: String? = null,
        override val reAuthFilter: String? = null
    ) : WebViewState

    /**
     * Starts with an empty URL and tokenIdentifier "code", so nothing is loaded until Init fills
     * url. Later copies never touch tokenIdentifier, so it stays "code".
     */
    private val mutableUiState: MutableStateFlow<ViewState> = MutableStateFlow(
        ViewState(
            webData = WebData(
                url = "",
                backUpUrl = null,
                authRedirectUrlFilter = "",
                tokenIdentifier = "code",
                headers = null
            )
        )
    )
    /**
     * A read-only view for the UI. Reads of uiState.value inside this class see the same value as
     * mutableUiState.
     */
    val uiState: StateFlow<ViewState> = mutableUiState

    /**
     * CONFLATED keeps only the most recent undelivered event, so a newer event replaces an older
     * one the collector has not taken yet, and send never suspends.
     */
    private val eventChannel = Channel<UniversalSignInEvent>(Channel.CONFLATED)
    /**
     * consumeAsFlow allows a single collector, and a second collection throws
     * IllegalStateException.
     */
    val events: Flow<UniversalSignInEvent> = eventChannel.consumeAsFlow()

    /**
     * The single entry point for UI input. Init sets up the page, AuthRedirect finishes login,
     * WebIdpError reports a page error and Reset clears the URL.
     */
    fun onEvent(stateEvent: UniversalSignInStateEvents) {
        when (stateEvent) {
            is UniversalSignInStateEvents.Init -> {
                with(stateEvent) {

                    //1. Has override link and new user
                    when {
                        // Branches are checked in order, so an override link wins over a legacy
                        // token. Both branches require a non-universal user, so universal users
                        // always fall to the built login URL.
                        !preAuthenticatedLinkOverrideURL.isNullOrEmpty() && !isUniversalUser -> {
                            reloadWithOverride(
                                creditAnonClient = creditAnonClient,
                                preAuthenticatedLinkUrlOverride = preAuthenticatedLinkOverrideURL,
                                env = environment,
                                appId = appId,
                                redirectUrl = redirectUrl,
                                codeVerifier = codeVerifier,
                                biometricJWT = biometricJWT
                            )
                        }
                        //2. has legacy token - existing / new user
                        !legacyToken.isNullOrEmpty() && !isUniversalUser && isLegacyUser && !triggerReason.isNullOrEmpty() -> {
                            //if there is no legacy token, no reason to attempt legacy login
                            setPreAuthenticationLink(
                                client = creditAnonClient,
                                env = environment,
                                appId = appId,
                                redirectUrl = redirectUrl,
                                codeVerifier = codeVerifier,
                                triggerReason = triggerReason,
                                legacyToken = legacyToken,
                                biometricJWT = biometricJWT
                            )
                        }
                        else -> {
                            // Reached for universal users, or when neither the override nor the
                            // full legacy set (a token, isLegacyUser and a trigger reason) is
                            // present.
                            loadInitialUrl(
                                appId = appId,
                                env = environment,
                                redirectUrl = redirectUrl,
                                codeVerifier = codeVerifier,
                                isUniversalUser = isUniversalUser,
                                biometricJWT = biometricJWT,
                                prompt = prompt,
                                creditAnonClient = creditAnonClient
                            )
                        }
                    }

                    // Runs after the branch call returns. The override and initial-URL branches
                    // have already written their state, so these flags win, including over the
                    // displayWebView = true that updateWebUrl sets in the override path. The
                    // legacy branch writes later from a coroutine, and its updateWebUrl then sets
                    // displayWebView back to true.
                    mutableUiState.update {
                        it.copy(
                            displayWebView = displayWebView,
                            flushCookies = flushCookies
                        )
                    }
                }
            }
            is UniversalSignInStateEvents.AuthRedirect -> {
                // The code is the authorization code taken from the redirect, passed on unchanged
                // for the token exchange.
                onWebLoginSuccess(stateEvent.code)
            }
            is UniversalSignInStateEvents.WebIdpError -> {
                with(stateEvent) {
                    // Launched so the suspending send can run, and the state change happens only
                    // after the event is queued.
                    viewModelScope.launch {
                        // errorData comes straight from the web view event, unlike the auth
                        // failure paths, which build their own from WebData.
                        eventChannel.send(UniversalSignInEvent.Error(errorData))
                        // Hiding the page and requesting a cookie flush matches what the success
                        // and failure paths of the auth calls do.
                        mutableUiState.update {
                            it.copy(
                                displayWebView = false,
                                flushCookies = true
                            )
                        }
                    }
                }
            }
            // Clears only the URL. The client, app id, verifier and filters stay, so a later
            // AuthRedirect still has what it needs, while loading a page again needs a fresh Init.
            UniversalSignInStateEvents.Reset -> {
                mutableUiState.update {
                    it.copy(
                        webData = it.webData.copy(
                            url = ""
                        )
                    )
                }
            }
        }
    }

    // exchanges the auth code for a token and reports the result
    private fun onWebLoginSuccess(authCode: String) {
        // Set synchronously before the coroutine starts, so the UI can show progress as soon as
        // the redirect is seen.
        mutableUiState.update {
            it.copy(authorizeState = ServiceState.Loading)
        }
        // Uses the client stored by Init. Without one, no request is launched.
        uiState.value.creditAnonClient?.let { creditAnonClient ->
            viewModelScope.launch {
                OneRingLogger.log("USI - calling One Ring Auth")
                // Values are read when the coroutine runs, so they are the ones from the latest
                // Init, the same appId and codeVerifier used to build the login URL that produced
                // the code.
                with(uiState.value) {
                    Auth.authorize(
                        creditAnonClient,
                        AuthorizeRequest(authCode, appId, redirectUrl, codeVerifier)
                    )
                }.onSuccess {
                    // The event carries whatever Auth.authorize succeeded with, sent before the
                    // state marks success.
                    eventChannel.send(UniversalSignInEvent.LoginSuccess(it))
                    mutableUiState.update { state ->
                        state.copy(
                            authorizeState = ServiceState.Success(Unit),
                            displayWebView = false,
                            flushCookies = true
                        )
                    }
                }.onFailure {
                    // Copies the current WebData into the error. When the exception has no
                    // message, the whole value is null and Error(null) is sent.
                    val errorData = it.message?.let { errorMessage ->
                        WebViewErrorData(
                            errorMessage = errorMessage,
                            errorCode = null,
                            url = mutableUiState.value.webData.url,
                            tokenIdentifier = mutableUiState.value.webData.tokenIdentifier,
                            authRedirectUrlFilter = mutableUiState.value.webData.authRedirectUrlFilter,
                            errorFilter = mutableUiState.value.webData.errorFilter,
                            errorIdentifier = mutableUiState.value.webData.errorIdentifier,
                            headers = mutableUiState.value.webData.headers,
                            reAuthFlowUrl = mutableUiState.value.webData.reAuthFlowUrl,
                            reAuthFlowUrlFilter = mutableUiState.value.webData.reAuthFlowUrlFilter,
                            backUpUrl = mutableUiState.value.webData.backUpUrl,
                            reAuthFilter = mutableUiState.value.webData.reAuthFilter,
                        )
                    }
                    eventChannel.send(UniversalSignInEvent.Error(errorData))
                    // The Throwable is kept in authorizeState alongside hiding the page, so the UI
                    // can read the failure from state as well as from the event.
                    mutableUiState.update { state ->
                        state.copy(
                            authorizeState = ServiceState.Error(it),
                            displayWebView = false,
                            flushCookies = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches a link for the legacy token. On success it points the web view at that link, with
     * the standard login URL as backUpUrl; on failure it reports an error the same way
     * onWebLoginSuccess does.
     */
    private fun setPreAuthenticationLink(
        client: CreditAnonClient,
        env: EnvironmentType,
        appId: String,
        redirectUrl: String,
        codeVerifier: String,
        triggerReason: String,
        legacyToken: String,
        biometricJWT: String?

    ) {

        //standard login url in the event we fallback to standard login (in case legact auth fails)
        val standardUrl = UniversalLogin.buildLoginUrl(
            appId,
            env,
            redirectUrl,
            codeVerifier,
            prompt = "login",
            idTokenHint = biometricJWT
        )
        // Runs on viewModelScope, so it is cancelled if the view model is cleared, and this
        // function returns before any state is written.
        viewModelScope.launch {
            Auth.getPreAuthenticatedLink(
                client,
                GetPreAuthenticatedLinkRequest(
                    flowId = GetPreAuthenticatedLinkRequest.FlowId.REGISTRATION,
                    triggerReason = triggerReason,
                    legacyToken = legacyToken
                )
            ).onSuccess {
                // Stores the same client, app id, redirect URL, verifier and env as the other Init
                // paths, so onWebLoginSuccess and updateWebUrl can read them later.
                mutableUiState.update { state ->
                    state.copy(
                        webData = state.webData.copy(
                            url = it.link,
                            backUpUrl = standardUrl,
                            authRedirectUrlFilter = redirectUrl,
                            reAuthFlowUrlFilter = "https://qa.auth.example/accounts/?client=universal&prompt=reauth&ui_locales=en"
                        ),
                        creditAnonClient = client,
                        appId = appId,
                        redirectUrl = redirectUrl,
                        codeVerifier = codeVerifier,
                        displayWebView = state.displayWebView,
                        env = env
                    )
                }
                //set the re-auth flow url without a prompt param
                updateWebUrl()
            }.onFailure {
                // Built before this path has written any state. If this is the first Init, url is
                // still the default empty string and backUpUrl is null.
                val errorData = it.message?.let { errorMessage ->
                    WebViewErrorData(
                            errorMessage = errorMessage,
                            errorCode = null,
                            url = mutableUiState.value.webData.url,
                            tokenIdentifier = mutableUiState.value.webData.tokenIdentifier,
                            authRedirectUrlFilter = mutableUiState.value.webData.authRedirectUrlFilter,
                            errorFilter = mutableUiState.value.webData.errorFilter,
                            errorIdentifier = mutableUiState.value.webData.errorIdentifier,
                            headers = mutableUiState.value.webData.headers,
                            reAuthFlowUrl = mutableUiState.value.webData.reAuthFlowUrl,
                            reAuthFlowUrlFilter = mutableUiState.value.webData.reAuthFlowUrlFilter,
                            backUpUrl = mutableUiState.value.webData.backUpUrl,
                            reAuthFilter = mutableUiState.value.webData.reAuthFilter,
                        )
                }
                // Sends the event first, then records the failure and hides the page, the same
                // order as in onWebLoginSuccess.
                eventChannel.send(UniversalSignInEvent.Error(errorData))
                mutableUiState.update { state ->
                    state.copy(
                        authorizeState = ServiceState.Error(it),
                        displayWebView = false,
                        flushCookies = true
                    )
                }
            }
        }
    }

    /**
     * Derives reAuthFlowUrl from the app id, env, redirect URL and verifier already in state, so
     * callers must write those first. When env is null, it does nothing.
     */
    private fun updateWebUrl() {
        with(uiState.value) {
            // env is non-null only after one of the Init paths has stored it.
            env?.let { env ->
                val urlStr = UniversalLogin.buildLoginUrl(
                    appId,
                    env,
                    redirectUrl,
                    codeVerifier,
                    "" //remove `prompt` param
                )

                // Also forces the web view visible, whatever displayWebView held before.
                mutableUiState.update { it.copy(
                        webData = it.webData.copy(
                            reAuthFlowUrl = urlStr
                        ),
                        displayWebView = true
                    ) }
            }
        }
    }

    /**
     * Builds the login or registration URL and stores it with the values needed later for the code
     * exchange. backUpUrl and the re-auth fields keep whatever they held before.
     */
    private fun loadInitialUrl(
        appId: String,
        env: EnvironmentType,
        redirectUrl: String,
        codeVerifier: String,
        isUniversalUser: Boolean,
        biometricJWT: String?,
        prompt: String?,
        creditAnonClient: CreditAnonClient?
    ) {
        // A non-null prompt is passed as given, even an empty one, while null becomes "login" for
        // universal users and "register" otherwise. For example, prompt null with isUniversalUser
        // false gives "register".
        val url = UniversalLogin.buildLoginUrl(
            appId,
            env,
            redirectUrl,
            codeVerifier,
            prompt = prompt ?: if (isUniversalUser) "login" else "register",
            idTokenHint = biometricJWT
        )
        // Logs the URL built above. The stored URL is built again from the same arguments, so the
        // two match.
        OneRingLogger.log("USI - initial url sent to webview $url")
        mutableUiState.update {
            it.copy(
                webData = it.webData.copy(
                    url = UniversalLogin.buildLoginUrl(
                        appId,
                        env,
                        redirectUrl,
                        codeVerifier,
                        prompt = prompt ?: if (isUniversalUser) "login" else "register",
                        idTokenHint = biometricJWT
                    ),
                    authRedirectUrlFilter = redirectUrl
                ),
                creditAnonClient = creditAnonClient,
                appId = appId,
                redirectUrl = redirectUrl,
                codeVerifier = codeVerifier,
                displayWebView = it.displayWebView,
                env = env,
                biometricJWT = biometricJWT
            )
        }
    }

    /**
     * Sets the same state as the legacy success path but with no network call. The caller's URL is
     * loaded directly, and state is written synchronously before updateWebUrl.
     */
    private fun reloadWithOverride(
        creditAnonClient: CreditAnonClient?,
        preAuthenticatedLinkUrlOverride: String,
        env: EnvironmentType,
        appId: String,
        redirectUrl: String,
        codeVerifier: String,
        biometricJWT: String?
    ) {

        //standard login url in the event we fallback to standard login (in case legact auth fails)
        val standardLoginUrl = UniversalLogin.buildLoginUrl(
            appId,
            env,
            redirectUrl,
            codeVerifier,
            prompt = "login",
            idTokenHint = biometricJWT
        )

        // Must come before updateWebUrl, which reads env, appId, redirectUrl and codeVerifier from
        // state.
        mutableUiState.update {
            it.copy(
                    webData = it.webData.copy(
                        url = preAuthenticatedLinkUrlOverride,
                        backUpUrl = standardLoginUrl,
                        authRedirectUrlFilter = redirectUrl,
                        reAuthFlowUrlFilter = "https://qa.auth.example/accounts/?client=universal&prompt=reauth&ui_locales=en"
                ),
                creditAnonClient = creditAnonClient,
                appId = appId,
                redirectUrl = redirectUrl,
                codeVerifier = codeVerifier,
                displayWebView = it.displayWebView,
                env = env
            )
        }

        //set the re-auth flow url without a prompt param
        updateWebUrl()

    }

}
