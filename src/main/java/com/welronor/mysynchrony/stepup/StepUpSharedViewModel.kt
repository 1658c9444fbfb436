/*
 * Holds the step up state as a StateFlow that starts at Idle. startAction enters InProgress for an
 * action. onAuthSuccess, onAuthFailure and onFlowCanceled move the flow out of InProgress only.
 * From any other state they record an exception and keep the state as it is. reset returns the
 * flow to Idle.
 */
package com.welronor.mysynchrony.stepup

import androidx.lifecycle.ViewModel
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Shared ViewModel to share step up state between the fragment, and the screens that use it.
 */
class StepUpSharedViewModel
    @Inject
    constructor(
        private val analyticsHelper: AnalyticsHelper,
    ) : ViewModel() {
        private val mutableState = MutableStateFlow<StepUpState>(StepUpState.Idle)
        val state = mutableState.asStateFlow()

        fun startAction(action: StepUpAction) {
            // Replaces whatever state is current, including an unfinished InProgress, so a new
            // action overrides the previous one.
            mutableState.update { StepUpState.InProgress(action) }
        }

        fun onAuthSuccess() {
            // Example: InProgress(Unfreeze) becomes AuthSuccess(Unfreeze), while Idle stays Idle
            // and an exception is recorded.
            mutableState.update { state ->
                when (state) {
                    is StepUpState.InProgress -> StepUpState.AuthSuccess(state.action)

                    else -> state.reportInvalidTransition("onAuthSuccess")
                }
            }
        }

        fun onAuthFailure(error: StepUpWebViewError?) {
            // A StepUpWebViewError.Error is only logged and leaves the state unchanged, so the
            // flow stays InProgress; a null or any other error becomes AuthError.
            if (error is StepUpWebViewError.Error) {
                analyticsHelper.recordBreadcrumb("Step up ignored webview error: $error")
                return
            }

            mutableState.update { state ->
                when (state) {
                    is StepUpState.InProgress -> StepUpState.AuthError(state.action, error).also {
                        analyticsHelper.recordBreadcrumb("Step Up auth failure: $error")
                    }

                    else -> state.reportInvalidTransition("onAuthFailure")
                }
            }
        }

        fun onFlowCanceled() {
            mutableState.update { state ->
                when (state) {
                    is StepUpState.InProgress -> StepUpState.Canceled(state.action)

                    else -> state.reportInvalidTransition("onFlowCanceled")
                }
            }
        }

        fun reset() {
            mutableState.update { StepUpState.Idle }
        }

        // Records a call that is not allowed in this state and keeps the state unchanged.
        private fun StepUpState.reportInvalidTransition(from: String): StepUpState {
            analyticsHelper.recordException(
                IllegalStateException("Cannot call `$from` from state `${this::class.simpleName}`")
            )

            return this
        }
    }
