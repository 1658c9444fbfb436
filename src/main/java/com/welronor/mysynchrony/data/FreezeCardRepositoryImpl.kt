/*
 * Adapts oneRing calls into results for the freeze-card feature. The freeze card page content
 * supplies the tooltip disclosure text, the account's payment instruments are mapped into
 * AccountPaymentInstrument values, and freeze requests are forwarded and reduced to Result<Unit>.
 * The payment instrument and freeze methods catch thrown exceptions and return them as failures,
 * while the disclosure method passes on whatever oneRing returns or throws.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.OneRing
import com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardDisclosure
import com.welronor.mysynchrony.domain.AccountPaymentInstrument
import com.welronor.mysynchrony.domain.PaymentInstrumentCategory
import com.welronor.mysynchrony.utils.getSectionText
import com.welronor.onering.accountservicing.PaymentInstrumentType
import com.welronor.onering.accountservicing.PaymentInstruments
import com.welronor.onering.owcs.OWCSPageContentResponse
import javax.inject.Inject

class FreezeCardRepositoryImpl @Inject constructor(
    private val oneRing: OneRing
) : FreezeCardRepository {
    /**
     * The when has no else branch, so it must cover every type the compiler knows; ERROR and
     * UNKNOWN both become the ERROR category.
     */
    private fun PaymentInstrumentType.toPaymentInstrumentCategory(): PaymentInstrumentCategory {
        return when (this) {
            PaymentInstrumentType.VIRTUAL_PAN -> PaymentInstrumentCategory.VIRTUAL_PAN
            PaymentInstrumentType.PHYSICAL_CARD -> PaymentInstrumentCategory.PHYSICAL_CARD
            PaymentInstrumentType.CREDENTIAL_ON_FILE -> PaymentInstrumentCategory.CREDENTIAL_ON_FILE
            PaymentInstrumentType.ERROR, PaymentInstrumentType.UNKNOWN -> PaymentInstrumentCategory.ERROR
        }
    }

    /**
     * Keeps the source order with one output per instrument, and an empty list gives an empty
     * list; isActive is the inverse of terminated, so a terminated card reports isActive false.
     */
    private fun PaymentInstruments.toAccountPaymentInstruments(): List<AccountPaymentInstrument> {
        return paymentInstruments.map {
            AccountPaymentInstrument(
                customerFrozen = it.customerFrozen,
                paymentInstrumentReferenceId = it.paymentInstrumentReferenceId,
                paymentInstrumentCategory = it.paymentInstrumentType.toPaymentInstrumentCategory(),
                paymentInstrumentLast4 = it.paymentInstrumentLast4,
                isActive = !it.terminated,
            )
        }
    }

    override suspend fun getFreezeCardDisclosure(sessionId: String, appId: String): Result<FreezeCardDisclosure> {
        // Takes the first section named freeze_card_tooltip_content. A missing page, section list
        // or section gives an empty tooltip body instead of a failure, while a failed page-content
        // result stays failed through map.
        return oneRing.getPageContent(sessionId, appId, "mysynchrony", "freeze_card").map { response ->
            val content = response.page?.sections?.find { it.name == "freeze_card_tooltip_content" }
                ?.let { section -> section.getSectionText() } ?: ""
            FreezeCardDisclosure(freezeCardToolTipBody = content)
        }
    }

    override suspend fun getPaymentInstruments(
        accountId: String,
        accountIdType: String
    ): Result<List<AccountPaymentInstrument>> {
        return try {
            oneRing.getPaymentInstruments(accountId, accountIdType).map { paymentInstruments ->
                paymentInstruments.toAccountPaymentInstruments()
            }
        } catch (e: Exception) {
            // The caught exception is wrapped in a new Throwable, so callers find it as the cause,
            // unlike the freeze methods, which return it directly.
            Result.failure(Throwable(e))
        }
    }

    override suspend fun setCardFrozen(
        accountId: String,
        accountIdType: String,
        freeze: Boolean,
        paymentInstrumentReferenceId: String
    ): Result<Unit> {
        // The freeze flag, not the method name, decides the direction. This method calls
        // setCardFrozen, and setPaymentInstrumentFrozen calls setPaymentInstrumentFrozen.
        return try {
            // A failed result is rethrown and turned into a failure below.
            oneRing.setCardFrozen(accountId, accountIdType, freeze, paymentInstrumentReferenceId)
                .map { Result.success(Unit) }
                .getOrThrow()
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun setPaymentInstrumentFrozen(
        accountId: String,
        accountIdType: String,
        freeze: Boolean,
        paymentInstrumentReferenceId: String
    ): Result<Unit> {
        // map yields a success holding Result.success(Unit), and getOrThrow returns that inner
        // value, so any successful value from oneRing becomes Result.success(Unit).
        return try {
            // A failed result is rethrown and turned into a failure below.
            oneRing.setPaymentInstrumentFrozen(accountId, accountIdType, freeze, paymentInstrumentReferenceId)
                .map { Result.success(Unit) }
                .getOrThrow()
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
