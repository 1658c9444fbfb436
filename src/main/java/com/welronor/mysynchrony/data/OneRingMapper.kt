/*
 * Converts OneRing SDK account, autopay, statement, phone and card-activation models into the
 * app's own domain models, and turns SDK network failures into MySyncError values. All mapping
 * sits in one stateless object: public entry points such as mapAccount, mapEnrollmentStatus and
 * mapGetCardActivationResponse call private helpers, and nothing is stored between calls.
 * mapAccount builds a Loan through mapLoan only for installment products, and mapLoan combines the
 * loan type, status, waived-interest and intro-rate sub-mappings. When a loan or an autopay
 * payment method cannot be built, the exception is reported to New Relic and the value becomes
 * null, while card-activation failures become a CardActivationError inside an ineligible response.
 * A top-level extension copies an SDK SyfToken into an AuthToken.
 */
package com.welronor.mysynchrony.data

import com.newrelic.agent.android.NewRelic
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.Account.StatementEnrollmentType
import com.welronor.mysynchrony.domain.AutoPay
import com.welronor.mysynchrony.domain.BadRequest
import com.welronor.mysynchrony.domain.Card
import com.welronor.mysynchrony.domain.CardActivationError
import com.welronor.mysynchrony.domain.CardActivationResponse
import com.welronor.mysynchrony.domain.CardActivationResponseError
import com.welronor.mysynchrony.domain.ClientError
import com.welronor.mysynchrony.domain.GenericError
import com.welronor.mysynchrony.domain.IntroRateLoan
import com.welronor.mysynchrony.domain.Loan
import com.welronor.mysynchrony.domain.LoanStatus
import com.welronor.mysynchrony.domain.LoanType
import com.welronor.mysynchrony.domain.Money
import com.welronor.mysynchrony.domain.MySyncError
import com.welronor.mysynchrony.domain.NotFound
import com.welronor.mysynchrony.domain.PaymentMethod
import com.welronor.mysynchrony.domain.ServerError
import com.welronor.mysynchrony.domain.Statement
import com.welronor.mysynchrony.domain.TelephoneNumber
import com.welronor.mysynchrony.domain.TelephoneNumber.ContactType
import com.welronor.mysynchrony.domain.Unauthorized
import com.welronor.mysynchrony.domain.Unprocessable
import com.welronor.mysynchrony.domain.WaivedInterestLoan
import com.welronor.mysynchrony.makepayment.autopay.AutopayAmount
import com.welronor.mysynchrony.utils.isNotNullOrEmpty
import com.welronor.onering.accountservicing.GetCardActivationResponse
import com.welronor.onering.core.domain.AutopayEligibility
import com.welronor.onering.core.domain.AutopayStatus
import com.welronor.onering.core.domain.Customer
import com.welronor.onering.core.domain.EStatementEnrollmentType
import com.welronor.onering.core.domain.LOCAccount
import com.welronor.onering.core.domain.PaymentInformation
import com.welronor.onering.core.domain.PaymentMethodType
import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.statements.StatementDeliveryMethod
import java.time.LocalDate
import kotlinx.serialization.json.Json
import com.welronor.onering.auth.SyfToken

/**
 * Holds no fields, so each function's result depends only on its arguments and the order of calls
 * does not matter.
 */
object OneRingMapper {
    /**
     * Copies each card field one-to-one and keeps the list order; an empty input list gives an
     * empty list.
     */
    private fun mapCards(cardActivationList: List<GetCardActivationResponse.Card>): List<Card> {
        return cardActivationList.map {
            Card(
                cipherFirstName = it.cipherFirstName,
                cipherMiddleInitial = it.cipherMiddleInitial,
                cipherLastName = it.cipherLastName,
                cardShipmentDate = it.cardShipmentDate,
                paymentInstrumentReferenceId = it.paymentInstrumentReferenceId,
                cardLast4 = it.cardLast4,
            )
        }
    }

    /**
     * Returns data only when all three checks pass: a monthly installment product, enrolled in
     * INTRO_RATE_LOAN, and intro-rate details present. Otherwise it returns null, so an account
     * with the enrollment but no details gets no intro-rate loan.
     */
    private fun mapIntroRateLoan(account: LOCAccount): IntroRateLoan? {
        return if ((account.productType == LOCAccount.ProductType.INSTALLMENT_LOAN_MONTHLY) &&
            account.enrollments.contains(LOCAccount.Enrollments.INTRO_RATE_LOAN) &&
            account.introRateLoan != null
        ) {
            // The safe calls stay even after the null check because Kotlin cannot smart-cast a
            // property declared in another module. Term, rate and dates become strings through
            // toString, and any missing inner field stays null.
            IntroRateLoan(
                promoStatus = account.introRateLoan?.promoStatus,
                promoMonthlyPaymentAmount =
                account.introRateLoan?.promoMonthlyPaymentAmount?.let { Money(it) },
                promoLoanTerm = account.introRateLoan?.promoLoanTerm?.toString(),
                promoInterestRate = account.introRateLoan?.promoInterestRate?.toString(),
                promoExpiryDate = account.introRateLoan?.promoExpiryDate?.toString(),
                promoLastPaymentDueDate = account.introRateLoan?.promoLastPaymentDueDate?.toString(),
            )
        } else {
            null
        }
    }

    /**
     * The checks run in order, so PRE_DELIVERY wins: a pre-delivery loan whose remaining principal
     * is zero is still PROCESSING. Without installment data the principal is null and the loan
     * counts as ACTIVE.
     */
    private fun mapLoanStatus(input: LOCAccount): LoanStatus {
        val principalRemaining = input.installment?.principalRemaining?.let { Money(it) }
        return if (input.conditions.contains(LOCAccount.Conditions.PRE_DELIVERY)) {
            LoanStatus.PROCESSING
        } else if (principalRemaining != null &&
            principalRemaining.isZero &&
            !input.conditions.contains(LOCAccount.Conditions.PRE_DELIVERY)
        ) {
            // Reached only when the remaining principal exists and Money reports it as zero; any
            // non-zero remainder falls through to ACTIVE.
            LoanStatus.PAID_OFF
        } else { LoanStatus.ACTIVE }
    }

    /**
     * Four installment product types map by name; every other product type, such as DUAL_CARD,
     * becomes NONE.
     */
    private fun mapLoanType(productType: LOCAccount.ProductType): LoanType {
        return when (productType) {
            LOCAccount.ProductType.INSTALLMENT_LOAN -> LoanType.INSTALLMENT_LOAN
            LOCAccount.ProductType.INSTALLMENT_LOAN_MONTHLY -> LoanType.INSTALLMENT_LOAN_MONTHLY
            LOCAccount.ProductType.INSTALLMENT_LOAN_SECURED -> LoanType.INSTALLMENT_LOAN_SECURED
            LOCAccount.ProductType.INSTALLMENT_LOAN_PAY_IN_FOUR -> LoanType.INSTALLMENT_LOAN_PAY_IN_FOUR
            else -> LoanType.NONE
        }
    }

    /**
     * Uses the same gate as mapIntroRateLoan but with the WAIVED_INTEREST enrollment. The two
     * gates are independent, so one monthly loan can carry both results.
     */
    private fun mapWaivedInterestLoan(account: LOCAccount): WaivedInterestLoan? {
        return if ((account.productType == LOCAccount.ProductType.INSTALLMENT_LOAN_MONTHLY) &&
            account.enrollments.contains(LOCAccount.Enrollments.WAIVED_INTEREST) &&
            account.waivedInterest != null
        ) {
            // The balance and payment amounts go through toString before being wrapped in Money,
            // while the end date is passed through unchanged.
            WaivedInterestLoan(
                promoEndDate = account.waivedInterest?.promoEndDate,
                payOffBalance = account.waivedInterest?.payOffBalance?.let { Money(it.toString()) },
                paymentAmount = account.waivedInterest?.paymentAmount?.let { Money(it.toString()) },
            )
        } else {
            null
        }
    }

    /**
     * Only USER_ENTERED_AMOUNT uses the amount, and it returns null when that amount is missing.
     * The other two options ignore it. The when is exhaustive over the enum, so a new payment
     * option stops this from compiling until it is handled.
     */
    private fun mapAutopayAmount(
        option: AutopayStatus.EnrollmentDetails.PaymentOption,
        amount: Money?,
    ): AutopayAmount? {
        return when (option) {
            AutopayStatus.EnrollmentDetails.PaymentOption.USER_ENTERED_AMOUNT -> amount?.let {
                AutopayAmount.Other(
                    it,
                )
            }
            AutopayStatus.EnrollmentDetails.PaymentOption.STATEMENT_BALANCE -> AutopayAmount.StatementBalance
            AutopayStatus.EnrollmentDetails.PaymentOption.MINIMUM_PAYMENT_DUE -> AutopayAmount.MinimumDue
        }
    }

    /**
     * Secured installment products return false here, so mapAccount leaves their loan null even
     * though mapLoanType knows that type.
     */
    fun isInstallmentLoan(input: LOCAccount): Boolean {
        return (input.productType == LOCAccount.ProductType.INSTALLMENT_LOAN_MONTHLY) ||
            (input.productType == LOCAccount.ProductType.INSTALLMENT_LOAN) ||
            (input.productType == LOCAccount.ProductType.INSTALLMENT_LOAN_PAY_IN_FOUR)
    }

    /**
     * Balances and the credit limit are always wrapped in Money, and the statement balance comes
     * from paymentInformation, not the account itself. A non-installment account gets a null loan,
     * and an installment account can also get null if mapLoan fails.
     */
    fun mapAccount(account: LOCAccount): Account {
        return Account(
            availableCredit = Money(account.availableCredit),
            cardArtUri = account.cardArt?.imageUri,
            clientId = account.clientId,
            creditLimit = Money(account.creditLimit),
            currentBalance = Money(account.currentBalance),
            customerCareNumber = "TODO",
            enrolledInEbill = account.eStatementEnrollment,
            statementEnrollmentType = when (account.eStatementEnrollmentType) {
                EStatementEnrollmentType.PAPER -> StatementEnrollmentType.PAPER
                EStatementEnrollmentType.ELECTRONIC -> StatementEnrollmentType.ELECTRONIC
                EStatementEnrollmentType.ELECTRONIC_AND_PAPER -> StatementEnrollmentType.ELECTRONIC_AND_PAPER
            },
            firstName = account.primaryHolder.name.first,
            accountId = account.accountId.value,
            idType = account.accountIdType.value,
            isDualCard = account.productType == LOCAccount.ProductType.DUAL_CARD,
            last4 = account.accountNumberDisplay,
            lastName = account.primaryHolder.name.last,
            lineOfBusiness = account.lineOfBusiness,
            messages = account.messages.map(OneRingMapper::mapMessage),
            network = when (account.network) {
                // Only these three networks are recognised; any other network leaves the account
                // network null.
                LOCAccount.Network.SYNCHRONY_CAR_CARE -> Account.Network.AUTO
                LOCAccount.Network.CARECREDIT -> Account.Network.CARE_CREDIT
                LOCAccount.Network.SYNCHRONY_HOME -> Account.Network.HOME
                else -> null
            },
            paymentInfo = mapPaymentInfo(account.paymentInformation),
            productName = account.productName,
            statementBalance = Money(account.paymentInformation.statementBalance),
            creditLineIncreaseEligible = account.creditLineIncreaseEligible,
            maximumPaymentDate = account.maximumPaymentDate,
            portfolio = account.portfolio,
            hasMultiplePresentationInstruments = account.multiplePresentationInstruments,
            hasCardActivationRequired = account.cardActivationRequired,
            loan = if (isInstallmentLoan(account)) { mapLoan(account) } else { null },
        )
    }

    /**
     * Arguments are positional in the order body, display type, priority, title, so they must
     * follow the Account.Message constructor. Every display type other than PRIMARY becomes
     * SECONDARY.
     */
    fun mapMessage(input: LOCAccount.Message): Account.Message {
        return Account.Message(
            input.body,
            if (input.displayType == LOCAccount.Message.DisplayType.PRIMARY) { Account.Message.DisplayType.PRIMARY } else { Account.Message.DisplayType.SECONDARY },
            input.priority,
            input.title,
        )
    }

    /**
     * Arguments are positional and must follow the Account.PaymentInfo constructor order. Only the
     * past-due amount may be null; the other amounts are always wrapped in Money.
     */
    fun mapPaymentInfo(input: PaymentInformation): Account.PaymentInfo {
        return Account.PaymentInfo(
            input.daysDelinquent,
            input.messageText,
            Money(input.minimumPaymentDueNow),
            input.nextPaymentDate,
            input.pastDueAmount?.let { Money(it) },
            Money(input.minimumPaymentAmount),
            when (input.type) {
                PaymentInformation.Type.DELINQUENT -> Account.PaymentInfo.Type.DELINQUENT
                PaymentInformation.Type.UPCOMING -> Account.PaymentInfo.Type.UPCOMING
                PaymentInformation.Type.NONE -> Account.PaymentInfo.Type.NONE
            },
        )
    }

    /**
     * Combines the autopay amount, payment method and resolved amount into UnEnrolled, Enrolled or
     * Unknown. The isLoan flag only changes whether the bank name is required and whether a
     * user-entered amount needs a value.
     */
    fun mapEnrollmentStatus(autoPayStatus: AutopayStatus, isLoan: Boolean = false): AutoPay.EnrollmentStatus {
        val date = autoPayStatus.enrollmentDetails?.nextDueDate

        // Null when there are no enrollment details or no payment option. Example: option
        // STATEMENT_BALANCE with no paymentAmount still gives StatementBalance, but
        // USER_ENTERED_AMOUNT with no paymentAmount gives null.
        val amount = autoPayStatus.enrollmentDetails?.let {
            val option = autoPayStatus.enrollmentDetails?.paymentOption
            if (option == null) {
                null
            } else {
                mapAutopayAmount(option, it.paymentAmount?.let { amount -> Money(amount) })
            }
        }

        // checkNotNull throws IllegalStateException for a missing id or type, or for a missing
        // nameOnAccount when this is not a loan. That exception is reported and the method becomes
        // null instead of failing the whole status. A CHECKING type maps to Checking, and any
        // other non-null type maps to Savings.
        val method = try {
            autoPayStatus.paymentMethod?.let {
                PaymentMethod(
                    id = checkNotNull(it.id),
                    bankName = if (!isLoan) checkNotNull(it.nameOnAccount) else it.nameOnAccount,
                    type = if (checkNotNull(it.type) == PaymentMethodType.CHECKING) PaymentMethod.Type.Checking else PaymentMethod.Type.Savings,
                    nickname = it.nickname,
                )
            }
        } catch (e: IllegalStateException) {
            NewRelic.recordHandledException(e)
            null
        }

        // The raw payment amount, kept separately so Enrolled can carry it even when the option is
        // a statement balance or minimum due.
        val value = autoPayStatus.enrollmentDetails?.paymentAmount?.let { Money(it) }

        // A missing amount or method always hides the enrollment. For non-loans, a user-entered
        // amount also needs a resolved value; loans skip that check.
        val canDisplay = if (amount == null || method == null) {
            false
        } else if (!isLoan) {
            !(amount is AutopayAmount.Other && value == null)
        } else {
            true
        }

        // Checked in order, so an account that is not enrolled is UnEnrolled even when its details
        // are incomplete. The non-null assertions below hold because canDisplay is true only when
        // amount and method are both non-null.
        return when {
            !autoPayStatus.isEnrollment -> AutoPay.EnrollmentStatus.UnEnrolled
            canDisplay -> AutoPay.EnrollmentStatus.Enrolled(
                nextDueDate = if (date.isNotNullOrEmpty()) {
                    // LocalDate.parse expects an ISO date such as 2024-05-31. A malformed string
                    // throws DateTimeParseException, which this function does not catch.
                    LocalDate.parse(
                        date,
                    )
                } else {
                    null
                },
                amount = amount!!,
                paymentMethod = method!!,
                resolvedPaymentAmount = value,
            )
            else -> AutoPay.EnrollmentStatus.Unknown
        }
    }

    /**
     * Same as mapEnrollmentStatus with isLoan set, so a payment method without a name on the
     * account is still accepted.
     */
    fun mapLoanEnrollmentStatus(autoPayStatus: AutopayStatus): AutoPay.EnrollmentStatus {
        return mapEnrollmentStatus(autoPayStatus, true)
    }

    /**
     * Always produces Success by copying the three eligibility fields; this mapper never yields a
     * failure state.
     */
    fun mapAutopayEligibility(autoPayEligibility: AutopayEligibility): AutoPay.AutopayEligibilityState {
        return AutoPay.AutopayEligibilityState.Success(
            autoPayEligibility.isEligibleToEnroll,
            autoPayEligibility.isEligibleToModify,
            autoPayEligibility.effectiveDueDate,
        )
    }

    /**
     * Map a Throwable to a [MySyncError] for card activation.
     */
    fun mapSyncError(t: Throwable): MySyncError {
        // Only Unprocessable errors have their body decoded, and only the first business error
        // code is kept; an empty list gives a null code. Any decoding exception gives
        // Unprocessable with that exception's message and no code. Every other throwable becomes
        // GenericError with its message.
        return if (t is ResponseError.Unprocessable) {
            try {
                val body = t.body ?: ""
                val cardActivationResponseError = Json.decodeFromString<CardActivationResponseError>(body)
                val businessErrorCode = cardActivationResponseError.businessErrors.firstOrNull()?.code
                Unprocessable(code = businessErrorCode ?: null)
            } catch (e: Exception) {
                Unprocessable(message = e.message)
            }
        } else {
            GenericError(message = t.message)
        }
    }

    /**
     * Copies the executed flag and the product display name.
     */
    fun mapCardActivationResponse(
        response: com.welronor.onering.accountservicing.CardActivationResponse,
    ): CardActivationResponse {
        return CardActivationResponse(response.executed, response.productDisplayName)
    }

    /**
     * Each contact type maps by name, and a null type stays null.
     */
    fun mapContactType(input: Customer.TelephoneNumber.ContactType?): ContactType? {
        return when (input) {
            Customer.TelephoneNumber.ContactType.BUSINESS -> ContactType.BUSINESS
            Customer.TelephoneNumber.ContactType.HOME -> ContactType.HOME
            Customer.TelephoneNumber.ContactType.MOBILE -> ContactType.MOBILE
            null -> null
        }
    }

    /**
     * A ResponseError goes through mapResponseError. The elvis fallback applies only when the cast
     * fails, because mapResponseError never returns null.
     */
    fun mapError(t: Throwable): MySyncError {
        return (t as? ResponseError)?.mapResponseError() ?: GenericError(t.message)
    }

    /**
     * getOrThrow rethrows a failed Result's exception into the catch block. Exceptions thrown
     * while mapping the cards land there too, so every outcome comes back as a response object and
     * never as a thrown exception.
     */
    fun mapGetCardActivationResponse(
        getCardActivationResponse: Result<GetCardActivationResponse>,
    ): com.welronor.mysynchrony.domain.GetCardActivationResponse {
        return try {
            val response =
                getCardActivationResponse.getOrThrow()
            if (response.eligible) {
                com.welronor.mysynchrony.domain.GetCardActivationResponse(
                    cards = mapCards(response.cards),
                    eligible = true,
                    incomeRequired = response.incomeRequired,
                    productDisplayName = response.productDisplayName,
                    cardActivationError = null,
                )
            } else {
                // An ineligible but successful response is reported as having no cards that need
                // activation, with an empty card list.
                com.welronor.mysynchrony.domain.GetCardActivationResponse(
                    cards = emptyList(),
                    eligible = false,
                    incomeRequired = null,
                    productDisplayName = null,
                    cardActivationError = CardActivationError.NoCardsRequireActivation,
                )
            }
        } catch (e: Exception) {
            // Example: an Unprocessable body whose first business error code is 600003 gives
            // CardAlreadyActivated, while any other code, a body that cannot be decoded or a
            // non-Unprocessable error gives ActivateCardUnableToLoad.
            val error = mapSyncError(e)
            val mappedError = if (error is Unprocessable) {
                error.let {
                    // These business error codes mean the card is already active
                    if (it.code == "600003" || it.code == "600004") {
                        CardActivationError.CardAlreadyActivated
                    } else {
                        CardActivationError.ActivateCardUnableToLoad
                    }
                }
            } else {
                CardActivationError.ActivateCardUnableToLoad
            }
            com.welronor.mysynchrony.domain.GetCardActivationResponse(
                cards = emptyList(),
                eligible = false,
                incomeRequired = null,
                productDisplayName = null,
                cardActivationError = mappedError,
            )
        }
    }

    /**
     * Any exception while building the loan, from Money or from a sub-mapper, is reported and
     * turned into null, so mapAccount still returns the account. Fields taken from installment are
     * null when the account has no installment data, and currentBalance fills both currentBalance
     * and totalLoanBalance.
     */
    @Suppress("LongMethod")
    fun mapLoan(input: LOCAccount): Loan? {
        return try {
            Loan(
                loanType = mapLoanType(input.productType),
                loanStatus = mapLoanStatus(input),
                nickname = input.nickname,
                currentBalance = Money(input.currentBalance),
                amountFinanced = (input.installment?.principalAmount)?.let { money -> Money(money.toString()) },
                loanTerm = input.installment?.loanTerm?.toString(),
                interestRate = input.installment?.interestRate?.toString(),
                startDate = input.installment?.startDate?.toString(),
                nextPaymentDate = input.paymentInformation.nextPaymentDate?.toString(),
                totalMinPaymentDue = Money(input.paymentInformation.minimumPaymentAmount),
                lastPaymentDate = input.lastPaymentDate?.toString(),
                lastPaymentAmount = (input.lastPaymentAmount)?.let { money -> Money(money.toString()) },
                isLoanOnAutoPay = input.autopayEnrollment,
                totalLoanBalance = Money(input.currentBalance),
                fixedPaymentAmount = (input.fixedPaymentAmount)?.let { money -> Money(money.toString()) },
                termsRemaining = input.installment?.termRemaining?.toString(),
                endDate = input.installment?.endDate?.toString(),
                nextPaymentAmount = (input.installment?.nextPaymentDueAmount)?.let { money -> Money(money.toString()) },
                waivedInterest = mapWaivedInterestLoan(
                    input,
                ),
                introRateLoan = mapIntroRateLoan(input),
            )
        } catch (e: Exception) {
            NewRelic.recordHandledException(e)
            null
        }
    }

    /**
     * Maps the app's enrollment type back to the SDK delivery method. The when is exhaustive, so a
     * new enum value must be added here.
     */
    fun mapStatementDeliveryMethod(input: StatementEnrollmentType): StatementDeliveryMethod {
        return when (input) {
            StatementEnrollmentType.ELECTRONIC -> StatementDeliveryMethod.ELECTRONIC
            StatementEnrollmentType.ELECTRONIC_AND_PAPER -> StatementDeliveryMethod.ELECTRONIC_AND_PAPER
            StatementEnrollmentType.PAPER -> StatementDeliveryMethod.PAPER
        }
    }

    /**
     * Copies every statement field unchanged, except the amount, which is wrapped in Money.
     */
    fun mapStatement(input: com.welronor.onering.core.domain.Statement): Statement {
        return Statement(
            date = input.date,
            insert = input.insert,
            amount = Money(input.amount),
            startDate = input.startDate,
            endDate = input.endDate,
            changeInTerms = input.changeInTerms,
            ebillAvailable = input.ebillAvailable,
        )
    }

    /**
     * The number is copied as given, and a null contact type stays null through mapContactType.
     */
    fun mapTelephoneNumber(input: Customer.TelephoneNumber): TelephoneNumber {
        return TelephoneNumber(
            number = input.number,
            type = mapContactType(input.type),
        )
    }

    /**
     * Declared as a member extension, so it can only be called inside OneRingMapper or in a scope
     * where OneRingMapper is the receiver, such as with(OneRingMapper).
     */
    fun ResponseError.mapResponseError(): MySyncError {
        // Every branch carries message, code and body across unchanged; any other subtype of the
        // abstract ResponseError becomes the generic error.
        return when (this) {
            is ResponseError.BadRequest -> BadRequest(
                message, code, body,
            )
            is ResponseError.ClientError -> ClientError(
                message, code, body,
            )
            is ResponseError.NotFound -> NotFound(
                message, code, body,
            )
            is ResponseError.ServerError -> ServerError(
                message, code, body,
            )
            is ResponseError.Unauthorized -> Unauthorized(
                message, code, body,
            )
            is ResponseError.Unprocessable -> Unprocessable(
                message, code, body,
            )
            else -> GenericError(message)
        }
    }
}

/**
 * Copies the six token and session fields one-to-one into the app's AuthToken.
 */
fun SyfToken.toAuthToken(): AuthToken {
    return AuthToken(
        accessToken = this.accessToken,
        idToken = this.idToken,
        sessionId = this.sessionId,
        uniqueId = this.uniqueId,
        uniqueIdType = this.uniqueIdType,
        biometricJWT = this.biometricJWT
    )
}
