/*
 * Pairs an account id with its newly chosen statement enrollment type.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.Account

data class ChangedSetting(
    val accountId: String,
    val newSetting: Account.StatementEnrollmentType
)
