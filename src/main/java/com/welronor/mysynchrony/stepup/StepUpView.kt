package com.welronor.mysynchrony.stepup

import androidx.compose.runtime.Composable
import com.welronor.mysynchrony.domain.Auth
import com.welronor.mysynchrony.toEnvironmentType
import com.welronor.onering.webview.ui.StepUpAuthenticationParameters
import com.welronor.onering.webview.ui.StepUpAuthenticationView

/**
 * The step-up re-authentication web view: reports the fresh tokens as an Auth of the session's
 * login type, web view failures as StepUpWebViewError, and closing the page as a cancel.
 */
@Composable
fun StepUpView(
    params: StepUpParams,
    onAuthSuccess: (Auth) -> Unit,
    onError: (StepUpWebViewError) -> Unit,
    onCanceled: () -> Unit,
) {
    StepUpAuthenticationView(
        parameters = StepUpAuthenticationParameters(
            params.anonClient, params.appId, params.sessionId, params.env.toEnvironmentType(), params.redirectUrl, null,
        ),
        onAuthSuccess = { token ->
            onAuthSuccess(
                Auth(token.accessToken, token.idToken, token.sessionId, token.uniqueId, token.uniqueIdType, params.loginType)
            )
        },
        onWebViewError = { data -> data?.let { onError(it.toStepUpErrorData()) } },
        onClose = { onCanceled() },
        onReAuthRequired = onCanceled,
        onWebViewErrorCode = { error -> onError(error.toStepUpError()) },
    )
}
