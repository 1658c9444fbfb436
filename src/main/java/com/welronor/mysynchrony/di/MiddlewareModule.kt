/*
 * Supplies, through Dagger, middleware arrays for five state types: AuthSsnState, CliRequestState,
 * CliResultState, EnterCodeState and OtpInitiateState. Each provider takes only the services its
 * middlewares need. Each array starts with a pass-through object adapted by the SDK's middleware
 * function, followed by the feature's own middlewares. Same-named factories from different feature
 * packages, such as analyticsMiddleware, validationMiddleware and otpInitiateMiddleware, are told
 * apart only by their import aliases.
 */
package com.welronor.mysynchrony.di

import com.welronor.mysynchrony.creditlimitincrease.request.CliRequestState
import com.welronor.mysynchrony.creditlimitincrease.request.analyticsMiddleware as requestAnalyticsMiddleware
import com.welronor.mysynchrony.creditlimitincrease.request.creditLimitIncreaseMiddleware
import com.welronor.mysynchrony.creditlimitincrease.request.errorMiddleware
import com.welronor.mysynchrony.creditlimitincrease.request.successMiddleware
import com.welronor.mysynchrony.creditlimitincrease.request.validationMiddleware as requestValidationMiddleware
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultState
import com.welronor.mysynchrony.creditlimitincrease.result.createMiddleware
import com.welronor.mysynchrony.login.code.EnterCodeState
import com.welronor.mysynchrony.login.code.analyticsMiddleware as codeAnalyticsMiddleware
import com.welronor.mysynchrony.login.code.otpInitiateMiddleware as codeOtpInitiateMiddleware
import com.welronor.mysynchrony.login.code.otpValidateMiddleware
import com.welronor.mysynchrony.login.code.validationMiddleware as codeValidationMiddleware
import com.welronor.mysynchrony.login.initiate.OtpInitiateState
import com.welronor.mysynchrony.login.initiate.analyticsMiddleware as initiateAnalyticsMiddleware
import com.welronor.mysynchrony.login.initiate.otpInitiateMiddleware as initiateOtpInitiateMiddleware
import com.welronor.mysynchrony.login.ssn.AuthSsnState
import com.welronor.mysynchrony.login.ssn.analyticsMiddleware as ssnAnalyticsMiddleware
import com.welronor.mysynchrony.login.ssn.sendSsnMiddleware
import com.welronor.mysynchrony.login.ssn.validationMiddleware as ssnValidationMiddleware
import com.welronor.mysynchrony.utils.AnalyticsHandler
import com.welronor.mysynchrony.utils.ErrorHandler
import com.welronor.mysynchrony.utils.Session
import com.welronor.synchronysdk.Syf
import dagger.Module
import dagger.Provides

/**
 * None of the providers has a scope annotation, so Dagger calls the matching one each time its
 * array is requested and every consumer receives a new array.
 */
@Module
class MiddlewareModule {

    /**
     * Dagger keys these bindings by their full generic type, so the state type inside the element
     * type is what separates the five arrays; a second provider for AuthSsnState would be a
     * duplicate binding. Here sendSsnMiddleware is the only entry given syf.
     */
    @Provides
    fun authSsnMiddleware(
        analyticsHandler: AnalyticsHandler,
        syf: Syf
    ): Array<(() -> AuthSsnState) -> (((com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event) -> (com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event)> = arrayOf(
        com.welronor.synchronysdk.architecture.middleware(
            AuthSsnStateDiffMiddleware),
        ssnAnalyticsMiddleware(analyticsHandler),
        ssnValidationMiddleware(),
        sendSsnMiddleware(syf)
    )

    /**
     * The longest chain. After the pass-through, analytics and validation entries come
     * creditLimitIncreaseMiddleware, which needs both syf and session, then successMiddleware,
     * then errorMiddleware, the only entry given the ErrorHandler.
     */
    @Provides
    fun cliRequestMiddleware(
        analyticsHandler: AnalyticsHandler,
        errorHandler: ErrorHandler,
        syf: Syf,
        session: Session
    ): Array<(() -> CliRequestState) -> (((com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event) -> (com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event)> =
        arrayOf(
            com.welronor.synchronysdk.architecture.middleware(
                CliRequestStateDiffMiddleware),
            requestAnalyticsMiddleware(analyticsHandler),
            requestValidationMiddleware(),
            creditLimitIncreaseMiddleware(syf, session),
            successMiddleware(),
            errorMiddleware(errorHandler)
        )

    /**
     * Needs no service but analytics, since createMiddleware is its only entry after the
     * pass-through.
     */
    @Provides
    fun cliResultMiddleware(analyticsHandler: AnalyticsHandler): Array<(() -> CliResultState) -> (((com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event) -> (com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event)> =
        arrayOf(
            com.welronor.synchronysdk.architecture.middleware(
                CliResultStateDiffMiddleware),
            createMiddleware(analyticsHandler)
        )

    /**
     * Uses the login.code package's otpInitiateMiddleware under the codeOtpInitiateMiddleware
     * alias. This is a different function from the login.initiate one used below, and it is
     * followed by otpValidateMiddleware; both receive syf and session.
     */
    @Provides
    fun enterCodeMiddleware(
        analyticsHandler: AnalyticsHandler,
        syf: Syf,
        session: Session
    ): Array<(() -> EnterCodeState) -> (((com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event) -> (com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event)> = arrayOf(
        com.welronor.synchronysdk.architecture.middleware(
            EnterCodeStateDiffMiddleware),
        codeAnalyticsMiddleware(analyticsHandler),
        codeValidationMiddleware(),
        codeOtpInitiateMiddleware(syf, session),
        otpValidateMiddleware(syf, session)
    )

    /**
     * Shortest login chain: no validation entry, only analytics and the login.initiate
     * otpInitiateMiddleware, which takes syf and session.
     */
    @Provides
    fun otpInitiateMiddleware(
        analyticsHandler: AnalyticsHandler,
        syf: Syf,
        session: Session
    ): Array<(() -> OtpInitiateState) -> (((com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event) -> (com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event)> =
        arrayOf(
            com.welronor.synchronysdk.architecture.middleware(
                OtpInitiateStateDiffMiddleware),
            initiateAnalyticsMiddleware(analyticsHandler),
            initiateOtpInitiateMiddleware(syf, session)
        )

    /**
     * Has the three-argument shape (state getter, next, event) that the SDK's middleware function
     * accepts. Passing it through middleware in otpInitiateMiddleware makes it fit the curried
     * array element type. Its state getter is never called.
     */
    private object OtpInitiateStateDiffMiddleware :
        (() -> OtpInitiateState, (com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event, com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event {
        override fun invoke(
            getState: () -> OtpInitiateState,
            next: (com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event,
            event: com.welronor.synchronysdk.architecture.Event
        ): com.welronor.synchronysdk.architecture.Event {
            // Forwards the event unchanged and returns whatever next returns, so this entry
            // neither alters nor stops events.
            return next(event)
        }
    }

    /**
     * Same pass-through shape, typed for EnterCodeState and used in enterCodeMiddleware.
     */
    private object EnterCodeStateDiffMiddleware :
        (() -> EnterCodeState, (com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event, com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event {
        override fun invoke(
            getState: () -> EnterCodeState,
            next: (com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event,
            event: com.welronor.synchronysdk.architecture.Event
        ): com.welronor.synchronysdk.architecture.Event {
            return next(event)
        }
    }

    /**
     * Pass-through for CliResultState, used in cliResultMiddleware.
     */
    private object CliResultStateDiffMiddleware :
        (() -> CliResultState, (com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event, com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event {
        override fun invoke(
            getState: () -> CliResultState,
            next: (com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event,
            event: com.welronor.synchronysdk.architecture.Event
        ): com.welronor.synchronysdk.architecture.Event {
            return next(event)
        }
    }

    /**
     * Pass-through for CliRequestState, used in cliRequestMiddleware.
     */
    private object CliRequestStateDiffMiddleware :
        (() -> CliRequestState, (com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event, com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event {
        override fun invoke(
            getState: () -> CliRequestState,
            next: (com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event,
            event: com.welronor.synchronysdk.architecture.Event
        ): com.welronor.synchronysdk.architecture.Event {
            return next(event)
        }
    }

    /**
     * Pass-through for AuthSsnState, used in authSsnMiddleware; like the others it ignores
     * getState.
     */
    private object AuthSsnStateDiffMiddleware :
        (() -> AuthSsnState, (com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event, com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event {
        override fun invoke(
            getState: () -> AuthSsnState,
            next: (com.welronor.synchronysdk.architecture.Event) -> com.welronor.synchronysdk.architecture.Event,
            event: com.welronor.synchronysdk.architecture.Event
        ): com.welronor.synchronysdk.architecture.Event {
            // Returns next's result as is, adding no step of its own.
            return next(event)
        }
    }

}
