/*
 * A closed set of outcomes for a statement-setting change, returned by
 * StatementsRepository.updateStatementEnrollment; every case carries the Account, and only Success
 * also carries the enrollment type.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.Account

sealed class SettingUpdateResult {
    data class Success(
        val account: Account,
        val enrollmentType: Account.StatementEnrollmentType,
    ) : SettingUpdateResult() {
        /**
         * The empty companion gives code a Success.Companion to declare extensions on.
         */
        companion object
    }

    data class UndeliverableEmailError(val account: Account) : SettingUpdateResult()

    data class OneDayBlockError(val account: Account) : SettingUpdateResult()

    data class Error(val account: Account) : SettingUpdateResult()
}
