/*
 * A contract for statement data: fetching statements, statement PDFs and a disclosure, and
 * changing statement enrollment. Next to the suspend calls it has two non-suspending writers,
 * updateEligibility and recordChangedSetting, and two Flow readers, one for enrollment status and
 * one for a String-keyed map of changed settings.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.activity.StatementPdfType
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.Statement
import com.welronor.mysynchrony.statements.ManageStatementsDisclosure
import kotlinx.coroutines.flow.Flow

interface StatementsRepository {
    suspend fun fetchEnrollmentStatus(
        accountId: String,
        accountIdType: String,
    ): EnrollmentStatus

    fun observeEnrollmentStatus(): Flow<EnrollmentStatus>

    fun updateEligibility(
        eligibility: EnrollmentStatus,
    )

    fun recordChangedSetting(setting: ChangedSetting)

    fun observeChangedSettings(): Flow<Map<String, ChangedSetting>>

    suspend fun fetchStatements(
        accountId: String,
        accountIdType: String,
    ): Result<List<Statement>>

    /**
     * Returns a SettingUpdateResult rather than a Result, so callers branch on its sealed cases.
     */
    suspend fun updateStatementEnrollment(
        account: Account,
        enrollmentType: Account.StatementEnrollmentType,
    ): SettingUpdateResult

    suspend fun downloadStatementPdf(
        accountId: String,
        accountIdType: String,
        pdfType: StatementPdfType,
    ): Result<ByteArray>

    suspend fun fetchManageStatementsDisclosure(
        sessionId: String,
        appId: String,
    ): Result<ManageStatementsDisclosure>
}
