/*
 * Builds the networking objects for the OneRing layer: an anonymous credit client, a shared
 * logger, and a OneRing instance holding authenticated and basic-auth clients. Each client takes
 * its settings from the session's current state and the environment's API hostname, and the
 * anonymous client is passed into OneRing as one of its clients.
 */
package com.welronor.mysynchrony.di

import android.annotation.SuppressLint

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.welronor.mysynchrony.OneRing
import com.welronor.mysynchrony.utils.AuthState
import com.welronor.mysynchrony.utils.Session
import com.welronor.onering.core.logging.Logging
import com.welronor.onering.core.logging.NoOpLogger
import com.welronor.onering.core.networking.credit.CreditAnonRemoteClient
import com.welronor.onering.core.networking.credit.CreditAuthRemoteClient
import com.welronor.onering.core.networking.credit.CreditBasicAuthRemoteClient
import com.welronor.onering.core.networking.credit.CreditClientSettings
import com.welronor.onering.core.networking.domain.BearerToken
import com.welronor.synchronysdk.Syf

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class OneRingModule {

    /**
     * Sent as the userAgent of every client built in this module.
     */
    private val clientIdentifier = "MySync-5.6.1-AN"

    /**
     * Unscoped, so each injection builds a new client carrying the session id current at that
     * moment; its logging goes to NoOpLogger and is discarded.
     */
    @Provides
    fun provideCreditAnonRemoteClient(syf: Syf, session: Session): CreditAnonRemoteClient {
        val settings = CreditClientSettings(
            "com.welronor.mysynchrony",
            correlationId = session.publicState.value.sessionId,
            hostname = syf.environment.apigeeDomain,
            userAgent = clientIdentifier
        )
        return CreditAnonRemoteClient(NoOpLogger, settings)
    }

    /**
     * One Logging object for the whole component forwards debug and error calls, with the same
     * tag, message and throwable, to the New Relic agent's LogInstrumentation; the lint
     * suppression covers these direct log calls made instead of Timber.
     */
    @Provides
    @Singleton
    @SuppressLint("LogNotTimber")
    fun providesLogger(): Logging = object : Logging {
        override fun debug(tag: String, msg: String, throwable: Throwable?) {
            LogInstrumentation.d(tag, msg, throwable)
        }

        override fun error(tag: String, msg: String, throwable: Throwable?) {
            LogInstrumentation.e(tag, msg, throwable)
        }
    }

    /**
     * Unscoped and read once at injection time: a OneRing obtained before sign-in keeps the
     * fallback token and package-name login type even after the session becomes Authenticated, so
     * holders need a freshly injected OneRing to pick up a new token.
     */
    @Provides
    fun provideOneRing(
        logger: Logging,
        syf: Syf,
        session: Session,
        anonClient: CreditAnonRemoteClient
    ): OneRing {

        // Any authState other than Authenticated yields BearerToken("dummy").
        val token = session.publicState.value
            .let { it.authState }
            .let { it as? AuthState.Authenticated }
            ?.let { BearerToken(it.auth.accessToken) }
            ?: BearerToken("dummy")

        // The package name is used whenever the state is not Authenticated or loginType or its key
        // is null.
        val loginType = session.publicState.value
            .let { it.authState }
            .let { it as? AuthState.Authenticated }
            ?.auth?.loginType?.value
            ?: // when app is not authed
            "com.welronor.mysynchrony"

        // The main and basic-auth clients share the same token and equal settings; only the main
        // client uses the injected logger, while the basic-auth client logs to NoOpLogger.
        return OneRing(
            mainRemoteClient = CreditAuthRemoteClient(
                logger = logger,
                CreditClientSettings(
                    loginType,
                    correlationId = session.publicState.value.sessionId,
                    hostname = syf.environment.apigeeDomain,
                    userAgent = clientIdentifier
                ),
                token = token
            ),
            anonClient,
            basicAuthRemoteClient = CreditBasicAuthRemoteClient(
                NoOpLogger,
                settings = CreditClientSettings(
                    loginType,
                    correlationId = session.publicState.value.sessionId,
                    hostname = syf.environment.apigeeDomain,
                    userAgent = clientIdentifier
                ),
                token = token
            ),
            logger = logger
        )
    }
}
