/*
 * Serves statement data for an account through a OneRing client obtained from a Provider, and
 * keeps two pieces of in-memory state that screens can observe. Enrollment status starts as
 * NotEligible and changes only through updateEligibility. fetchEnrollmentStatus returns a status
 * without publishing it, so a caller must pass the result to updateEligibility before observers
 * see it. Changed settings are kept per account id, and a newer record replaces an older one. The
 * network methods fetch statements, PDFs, enrollment and a disclosure page, turning core types and
 * error codes into domain results and flattening the page into eight text fields.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.OneRing
import com.welronor.mysynchrony.activity.StatementPdfType
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.EStatementEnrollment
import com.welronor.mysynchrony.domain.Statement
import com.welronor.mysynchrony.statements.ManageStatementsDisclosure
import com.welronor.mysynchrony.utils.getContentText
import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.owcs.OWCSPageContentResponse
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update


/**
 * Each network method calls oneRingProvider.get() at call time, so the client is obtained per call
 * rather than once when the repository is built.
 */
class OneRingStatementsRepository @Inject constructor(
    private val oneRingProvider: Provider<OneRing>
) : StatementsRepository {

    /**
     * Shared status that observeEnrollmentStatus exposes; it reads NotEligible until
     * updateEligibility is first called.
     */
    private val enrollmentStatusFlow = MutableStateFlow<EnrollmentStatus>(EnrollmentStatus.NotEligible)
    /**
     * Keyed by ChangedSetting.accountId, so it holds at most one entry per account.
     */
    private val changedSettingsFlow = MutableStateFlow<Map<String, ChangedSetting>>(emptyMap())

    override fun updateEligibility(eligibility: EnrollmentStatus) {
        // The lambda ignores the previous value and simply replaces it; as a StateFlow, it emits
        // only when the new status differs from the current one.
        enrollmentStatusFlow.update { eligibility }
    }

    override fun observeEnrollmentStatus(): Flow<EnrollmentStatus> = enrollmentStatusFlow

    /**
     * Enums are converted by name with valueOf. A core name that has no match in
     * Account.StatementEnrollmentType throws IllegalArgumentException, which the catch below turns
     * into Error.
     */
    override suspend fun fetchEnrollmentStatus(accountId: String, accountIdType: String): EnrollmentStatus {
        return try {
            val status = oneRingProvider.get()
                .getStatementsEnrollment(accountId, accountIdType)
                .getOrThrow()
            EnrollmentStatus.Eligible(
                EStatementEnrollment(
                    enrollmentType = Account.StatementEnrollmentType.valueOf(status.enrollmentType.name),
                    availableEnrollmentTypes = status.availableEnrollmentTypes.map { Account.StatementEnrollmentType.valueOf(it.name) }
                )
            )
        } catch (e: Exception) {
            // Only an Unprocessable response with code EBILL_INELIGIBLE means not eligible. Every
            // other failure, including a name-mapping failure, yields Error.
            if (e is ResponseError.Unprocessable && e.code == "EBILL_INELIGIBLE") {
                EnrollmentStatus.NotEligible
            } else {
                EnrollmentStatus.Error
            }
        }
    }

    /**
     * Each statement is converted by OneRingMapper.mapStatement, and a failure is translated by
     * OneRingMapper.mapError.
     */
    override suspend fun fetchStatements(accountId: String, accountIdType: String): Result<List<Statement>> {
        return oneRingProvider.get()
            .getStatements(accountId, accountIdType)
            .fold(
                onSuccess = { result -> Result.success(result.map { OneRingMapper.mapStatement(it) }) },
                onFailure = { error -> Result.failure(OneRingMapper.mapError(error)) }
            )
    }

    override suspend fun downloadStatementPdf(
        accountId: String,
        accountIdType: String,
        pdfType: StatementPdfType
    ): Result<ByteArray> {
        // The client's Result, bytes or error, is returned as is, with no mapping.
        return oneRingProvider.get().getStatementPdf(accountId, accountIdType, pdfType)
    }

    override suspend fun updateStatementEnrollment(
        account: Account,
        enrollmentType: Account.StatementEnrollmentType
    ): SettingUpdateResult {
        // getOrThrow rethrows a failed update so the catches below can classify it. The
        // Unprocessable catch comes before the general Exception catch so that its codes are
        // inspected first.
        return try {
            oneRingProvider.get().updateStatementDelivery(
                accountId = account.accountId,
                idType = account.idType,
                deliveryMethod = OneRingMapper.mapStatementDeliveryMethod(enrollmentType)
            ).getOrThrow()
            SettingUpdateResult.Success(
                account = account,
                enrollmentType = enrollmentType
            )
        } catch (error: ResponseError.Unprocessable) {
            // For example, code "HOUR_24_BLOCK" gives OneDayBlockError and "EMAIL_REQUIRED" gives
            // UndeliverableEmailError. Any other code falls to the plain Error, the same result as
            // a non-Unprocessable failure.
            when (error.code) {
                "HOUR_24_BLOCK" -> SettingUpdateResult.OneDayBlockError(account)
                "EMAIL_REQUIRED" -> SettingUpdateResult.UndeliverableEmailError(account)
                else -> SettingUpdateResult.Error(account)
            }
        } catch (error: Exception) {
            SettingUpdateResult.Error(account)
        }
    }

    override fun recordChangedSetting(setting: ChangedSetting) {
        // A new map is built on each call, so the StateFlow receives a fresh value. A second
        // setting for the same accountId overwrites the first.
        changedSettingsFlow.update { settings ->
            settings.toMutableMap().apply {
                this[setting.accountId] = setting
            }
        }
    }

    /**
     * Exposes the mutable flow typed as a read-only StateFlow, so callers can change it only
     * through recordChangedSetting.
     */
    override fun observeChangedSettings(): StateFlow<Map<String, ChangedSetting>> = changedSettingsFlow

    override suspend fun fetchManageStatementsDisclosure(
        sessionId: String,
        appId: String
    ): Result<ManageStatementsDisclosure> {
        // Content area and group are fixed values for this page. Failures pass through unchanged,
        // unlike fetchStatements, which maps them.
        return oneRingProvider.get()
            .getPaperlessStatementsDisclosure(
                owcsSessionId = sessionId,
                subId = appId,
                contentArea = "mysynchrony",
                contentGroup = "econsent_disclosure_statements"
            )
            .fold(
                onSuccess = { response -> Result.success(toManageStatementsDisclosure(response)) },
                onFailure = { error -> Result.failure(error) }
            )
    }

    /** Collects the disclosure texts from the OWCS page; parts that are missing stay empty. */
    fun toManageStatementsDisclosure(response: OWCSPageContentResponse): ManageStatementsDisclosure {
        // A missing page, section list or named section returns all eight fields as empty strings
        // instead of failing.
        val section = response.page?.sections?.firstOrNull { it.name == "statements_enrollment_management_section" }
            ?: return ManageStatementsDisclosure("", "", "", "", "", "", "", "")

        // A null at any step of this chain, such as a missing block or content entry, leaves the
        // header as an empty string.
        val statementsHeaderContent = section.contentBlocks
            ?.firstOrNull { it.name == "statementsheader_contentblock" }
            ?.contents
            ?.firstOrNull { it.name == "statementsheader_content" }
            .let { content ->
                if (content?.name == "statementsheader_content") {
                    content.getContentText()
                } else {
                    ""
                }
            }

        // The block is looked up once and shared by the two disclosures that sit under it.
        val fullScreenDisclosureBlock = section.contentBlocks
            ?.firstOrNull { it.name == "full_screen_disclosure_contentblock" }

        val paperAndPaperless = fullScreenDisclosureBlock
            ?.contents
            ?.firstOrNull { it.name == "paper_AND_paperless_disclosure_content" }
            ?.let { it.getContentText() }
            .orEmpty()

        val paperOrPaperlessDisclosure = fullScreenDisclosureBlock
            ?.contents
            ?.firstOrNull { it.name == "paper_OR_paperless_content" }
            ?.let { it.getContentText() }
            .orEmpty()

        // The enrollment block supplies three values: the enrollment language, the consent link
        // and the joined agreement text.
        val enrollmentBlock = section.contentBlocks
            ?.firstOrNull { it.name == "enrollment_contentblock" }

        val enrollmentLanguage = enrollmentBlock
            ?.contents
            ?.firstOrNull { it.name == "enrollmentlanguage_content" }
            ?.let { it.getContentText() }
            .orEmpty()

        // Reads the same enrollmentagreement2_content entry that also forms the middle part of
        // eligibleAccountDisclosure.
        val eConsentLink = enrollmentBlock
            ?.contents
            ?.firstOrNull { it.name == "enrollmentagreement2_content" }
            ?.let { it.getContentText() }
            .orEmpty()

        // listOfNotNull drops absent parts, and the rest are joined in the order 1, 2, 3 with no
        // separator. For example, if only agreement1 "A" and agreement3 "C" exist, the result is
        // "AC"; if none exist, it is empty.
        val eligibleAccountDisclosure = listOfNotNull(
            enrollmentBlock?.contents?.firstOrNull { it.name == "enrollmentagreement1_content" }?.let { it.getContentText() },
            enrollmentBlock?.contents?.firstOrNull { it.name == "enrollmentagreement2_content" }?.let { it.getContentText() },
            enrollmentBlock?.contents?.firstOrNull { it.name == "enrollmentagreement3_content" }?.let { it.getContentText() }
        ).joinToString(separator = "")

        // The block is shared by the fee disclosure text and the read-full-disclosure button
        // label.
        val paperStatementFeeDisclosureBlock = section.contentBlocks
            ?.firstOrNull { it.name == "paper_statement_fee_short_disclosure_contentblock" }

        val paperStatementFeeDisclosure = paperStatementFeeDisclosureBlock
            ?.contents
            ?.firstOrNull { it.name == "paper_statement_fee_short_disclosure_content" }
            ?.let { it.getContentText() }
            .orEmpty()

        val readFullDisclosureButton = paperStatementFeeDisclosureBlock
            ?.contents
            ?.firstOrNull { it.name == "read_full_disclosure_button_content" }
            ?.let { it.getContentText() }
            .orEmpty()

        // Arguments are positional and all Strings, so their order must match the
        // ManageStatementsDisclosure constructor; a swap would still compile.
        return ManageStatementsDisclosure(
            statementsHeaderContent,
            enrollmentLanguage,
            eligibleAccountDisclosure,
            eConsentLink,
            paperAndPaperless,
            paperOrPaperlessDisclosure,
            paperStatementFeeDisclosure,
            readFullDisclosureButton
        )
    }
}
