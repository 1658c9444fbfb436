/*
 * Builds the statement settings list for ManageStatementsViewModel. Every registered, non-loan
 * account is loaded concurrently, then the results are sorted and published into the view model's
 * state. For each account, customer, enrollment and account-feature data are fetched in parallel.
 * They are combined into either an editable or a read-only setting, depending on enrollment
 * eligibility and whether an email is known.
 */
package com.welronor.mysynchrony.statements.manage

import com.welronor.mysynchrony.data.EnrollmentStatus
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.statements.manage.ManageStatementsViewModel.UiState
import com.welronor.mysynchrony.statements.manage.ManageStatementsViewModel.UiState.ModifiableSetting
import com.welronor.mysynchrony.statements.manage.ManageStatementsViewModel.UiState.Setting
import com.welronor.mysynchrony.statements.manage.ManageStatementsViewModel.UiState.UnmodifiableSetting
import com.welronor.mysynchrony.utils.ServiceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.update

internal suspend fun ManageStatementsViewModel.loadSettings(
    coroutineScope: CoroutineScope,
    previousUndeliverableEmails: Map<String, String?>
) {
    // compareBy orders false before true, so the selected account sorts first, and ties put
    // settings whose isEnrollmentEligible is false ahead of true ones. awaitAll fails if any
    // single account load throws, so one failure loses the whole list.
    val settings = session.getAccounts()
        .filter { it.isRegistered && !it.hasLoan }
        .map { coroutineScope.async { loadSetting(this, it, previousUndeliverableEmails) } }
        .awaitAll()
        // The selected account should be first in the list.
        .sortedWith(compareBy(
            { it.account.accountId != account.accountId },
            UiState.Setting::isEnrollmentEligible))

    // Publishing the new list also resets settingsUpdateState to NotStarted.
    _state.update {
        it.copy(
            settingsState = UiState.SettingsState.Initialized(settings),
            settingsUpdateState = ServiceState.NotStarted
        )
    }
}

private suspend fun ManageStatementsViewModel.loadSetting(
    coroutineScope: CoroutineScope,
    account: Account,
    previousUndeliverableEmails: Map<String, String?>
): Setting {
    // The three lookups start together in the caller's scope and are awaited only afterwards, so
    // they run in parallel.
    val customerDeferred = coroutineScope.async { customerRepository.getCustomer(account.accountId, account.idType) }
    val enrollmentDeferred = coroutineScope.async { statementsRepository.fetchEnrollmentStatus(account.accountId, account.idType) }
    val accountFeaturesDeferred = coroutineScope.async { accountRepository.getAccountFeatures(account.accountId, account.idType) }
    val customerResult = customerDeferred.await()
    // A failed customer result or a missing email yields an empty email rather than an error.
    val email = customerResult.getOrNull()?.email ?: ""
    val enrollmentStatus = enrollmentDeferred.await()
    val accountFeaturesResult = accountFeaturesDeferred.await()
    // Unlike the customer lookup, a failed feature lookup throws here and aborts loadSettings.
    val paperFeeApplicable = accountFeaturesResult.getOrThrow().paperFeeApplicable
    // This is true only when a previous entry exists and equals the current email. For example,
    // "a@x" before and "a@x" now gives true, while a changed email or no entry gives false.
    val isEmailUndeliverable = previousUndeliverableEmails[account.accountId]?.let { it == email } ?: false
    // Only an Eligible status with a non-blank email becomes editable. An Eligible account without
    // an email, and every other status, falls to UnmodifiableSetting.
    return when (enrollmentStatus) {
        is EnrollmentStatus.Eligible if (email.isNotBlank()) -> {
            ModifiableSetting(
                resourceProvider = resourceProvider,
                account = account.copy(email = email),
                showEmailNotification = email.isBlank(),
                showUndeliverableEmailBanner = isEmailUndeliverable,
                enrollment = enrollmentStatus.enrollment,
                paperFeeApplicable = paperFeeApplicable
            )
        }
        else -> {
            UnmodifiableSetting(
                resourceProvider = resourceProvider,
                account = account.copy(email = email),
                enrollmentStatus = enrollmentStatus,
                showEmailNotification = email.isBlank(),
                showUndeliverableEmailBanner = isEmailUndeliverable
            )
        }
    }
}
