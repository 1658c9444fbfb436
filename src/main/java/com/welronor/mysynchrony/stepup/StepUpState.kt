package com.welronor.mysynchrony.stepup

/**
 * Represents the possible states of the step up process.
 */
sealed class StepUpState {
    /**
     * No current request
     */
    object Idle : StepUpState()

    /**
     * Base class for the states in which a request is active.
     */
    sealed class Active(open val action: StepUpAction) : StepUpState()

    /**
     * Request is in progress.
     */
    data class InProgress(override val action: StepUpAction) : Active(action)

    /**
     * Auth was successful.
     */
    data class AuthSuccess(override val action: StepUpAction) : Active(action)

    /**
     * The user canceled the flow
     */
    data class Canceled(override val action: StepUpAction) : Active(action)

    /**
     * Something went wrong
     */
    data class AuthError(override val action: StepUpAction, val error: StepUpWebViewError?) :
        Active(action)
}
