/*
 * Holds one immutable snapshot of a user session. It covers the accounts keyed by id and the
 * selected one, the user and auth state, login and enrollment flags, and UI flags such as loading,
 * busy and marketplace tile visibility. Being Parcelable, a snapshot can be written into a Parcel
 * or Bundle and restored.
 */
package com.welronor.mysynchrony.utils

import android.os.Parcelable
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.User
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.owcs.OWCSPageSection
import kotlinx.parcelize.Parcelize

@Parcelize
data class SessionState(
    val accounts: Map<String, Account> = emptyMap(),
    val biometricEnabled: Boolean = false,
    val isAutoPayActivating: Boolean = false,
    val isStatementEnrollmentActivating: Boolean = false,
    val loginCodeAttemptsLeft: Int = 2,
    val owcsPageSections: List<OWCSPageSection> = emptyList(),
    val selectedAccountId: String? = null,
    val touchIdUsed: Boolean = false,
    val user: User? = null,
    val authState: AuthState = AuthState.Unauthenticated,
    val accountsLoadedAtLeastOnce: Boolean = false,
    val loggedIn: Boolean = false,
    val canShowFeedbackPrompt: Boolean = false,
    val showMarketplaceTile: Boolean = true,
    val firstAppLaunch: Boolean = false,
    val lastSavedTimestamp: Long = System.currentTimeMillis(),
    val isRefreshingAccount: Boolean = false,
    val clientId: String? = null,
    val sessionId: String = AnalyticLogger.getSessionId(),
    val loading: Boolean = false,
    val busy: Boolean = false,
    val sessionExpired: Boolean = false,
    val accountUpdated: Boolean = false,
    val loginAddVariance: Boolean = false,
    val showMarketplaceTileWindow: Boolean = true,
) : Parcelable
