/*
 * Refreshes the session's selected account in the background by fetching the account, its autopay
 * enrollment status and its autopay eligibility at the same time on the IO dispatcher, then
 * storing a merged copy back into the session. The busy flag is set before the work launches and
 * is cleared in a finally block on every outcome.
 */
package com.welronor.mysynchrony.utils

import com.newrelic.agent.android.NewRelic
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.data.AccountRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.AutoPay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Does nothing when no account is selected; otherwise it returns at once, before the fetches
 * finish.
 */
fun Session.refreshSelectedAccount(accountRepository: AccountRepository) {
    // A new scope is created on each call, so it belongs to no lifecycle, and overlapping
    // refreshes can run.
    val coroutineScope = CoroutineScope(Dispatchers.IO)
    val currentSelectedAccount = getSelectedAccount()
    if (currentSelectedAccount != null) {
        setBusy(true)
        coroutineScope.launch {
            try {
                // All three requests start before any await, so they run concurrently.
                val getAccountRequest = async {
                    accountRepository.getAccount(currentSelectedAccount.accountId, currentSelectedAccount.idType)
                }
                val getAutopayStatusRequest = async {
                    accountRepository.getAutoPayEnrollmentStatus(
                        currentSelectedAccount.accountId,
                        currentSelectedAccount.idType,
                        isLoan = currentSelectedAccount.loan != null
                    )
                }
                val getAutopayEligibilityRequest = async {
                    accountRepository.getAutoPayEligibility(currentSelectedAccount.accountId, currentSelectedAccount.idType)
                }
                val account = getAccountRequest.await()
                val autoPayStatus = getAutopayStatusRequest.await()
                val isAutoPayEligibility = getAutopayEligibilityRequest.await()
                // Only a failed account fetch aborts the update; failed autopay lookups become
                // Error states instead.
                val error = account.exceptionOrNull()
                if (error != null) {
                    AnalyticsHelper.recordHandledException(error as Exception)
                    NewRelic.recordHandledException(error)
                    Timber.e(error, "Failed to refresh account ${currentSelectedAccount.accountId}")
                } else {
                    addAccount(
                        account.getOrThrow().copy(
                            autoPay = AutoPay(
                                enrollmentStatus = autoPayStatus.getOrDefault(AutoPay.EnrollmentStatus.Error),
                                autopayEligibilityState = isAutoPayEligibility.getOrDefault(AutoPay.AutopayEligibilityState.Error),
                            ),
                            // These values are carried over from the currently selected account
                            isRegistered = currentSelectedAccount.isRegistered,
                            accountFeatures = currentSelectedAccount.accountFeatures,
                            cardActivationModel = currentSelectedAccount.cardActivationModel,
                        )
                    )
                }
            } catch (exception: Exception) {
                // Catches exceptions raised outside the Result values, such as those from
                // addAccount.
                AnalyticsHelper.recordHandledException(exception)
                Timber.e(exception, "Error refreshing selected account")
            } finally {
                // Clears the busy flag on success, failure and thrown exceptions alike.
                setBusy(false)
            }
        }
    }
}
