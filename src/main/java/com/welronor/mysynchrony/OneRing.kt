/*
 * Turns the app's plain string ids into the library's typed requests and runs each call through
 * one of three clients fixed at construction. The CreditAuthClient serves accounts, payments,
 * cards, alerts, statements, rewards, offers and persistent login. The anonymous client serves the
 * code exchange, brands and page content. The basic-auth client serves only logout and token
 * revoke. Each method returns the library's result unchanged, except makePayment, which maps its
 * success value. The class holds no state besides the clients and the logger, so its methods need
 * no call order. A few methods are thin aliases of others.
 */
package com.welronor.mysynchrony

import com.welronor.marketplace.marketplace.GetOffersRequestSettings
import com.welronor.marketplace.marketplace.Marketplace
import com.welronor.marketplace.marketplace.Offers
import com.welronor.onering.accountservicing.AccountServicing.freezeCardService
import com.welronor.onering.accountservicing.AccountServicing.getPaymentInstruments
import com.welronor.onering.accountservicing.AccountServicing.unFreezeCardService
import com.welronor.onering.accountservicing.FreezeCardRequest
import com.welronor.onering.accountservicing.GetPaymentInstrumentsRequest
import com.welronor.onering.accountservicing.PaymentInstruments
import com.welronor.onering.accountservicing.UnFreezeCardRequest
import com.welronor.onering.alerts.Alerts
import com.welronor.onering.alerts.GetAlerts
import com.welronor.onering.alerts.ModifyAlerts
import com.welronor.onering.auth.Auth
import com.welronor.onering.auth.AuthorizeRequest
import com.welronor.onering.auth.LogoutRequest
import com.welronor.onering.auth.PersistLoginRequest
import com.welronor.onering.auth.RevokeRequest
import com.welronor.onering.auth.SyfToken
import com.welronor.onering.brands.Brands
import com.welronor.onering.brands.GetBrands
import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.domain.AccountType
import com.welronor.onering.core.domain.Amount
import com.welronor.onering.core.domain.AutopayStatus
import com.welronor.onering.core.domain.PaymentAccount
import com.welronor.onering.core.logging.Logging
import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.CreditBasicAuthClient
import com.welronor.onering.customers.Customers
import com.welronor.onering.customers.GetCustomer
import com.welronor.onering.owcs.GetOWCSPageData
import com.welronor.onering.owcs.GetOWCSRewardsData
import com.welronor.onering.owcs.OWCSPageContentResponse
import com.welronor.onering.owcs.OWCSServices
import com.welronor.onering.payments.AddPayment
import com.welronor.onering.payments.AddPaymentAccount
import com.welronor.onering.payments.CancelPayment
import com.welronor.onering.payments.DeletePaymentAccount
import com.welronor.onering.payments.EnrollAutopay
import com.welronor.onering.payments.GetEligibleDueDates
import com.welronor.onering.payments.GetPaymentAccounts
import com.welronor.onering.payments.Payments
import com.welronor.onering.payments.UpdatePaymentDueDate
import java.time.ZonedDateTime
import com.welronor.mysynchrony.activity.StatementPdfType
import com.welronor.onering.accountservicing.AccountServicing.addMissingAccount
import com.welronor.onering.accountservicing.AccountServicing.cardActivation
import com.welronor.onering.accountservicing.AccountServicing.getAccountFeatures
import com.welronor.onering.accountservicing.AccountServicing.getCardActivation
import com.welronor.onering.accountservicing.AccountServicing.getCreditAccount
import com.welronor.onering.accountservicing.AccountServicing.getCreditAccountSummaries
import com.welronor.onering.accountservicing.AccountServicing.getCreditAccountTransactions
import com.welronor.onering.accountservicing.AccountServicing.getMerchantInfo
import com.welronor.onering.accountservicing.AccountServicing.getRewardsBalance
import com.welronor.onering.accountservicing.AccountServicing.getRewardsCertificate
import com.welronor.onering.accountservicing.AccountServicing.getSpendingCategories
import com.welronor.onering.accountservicing.AddMissingAccountRequest
import com.welronor.onering.accountservicing.CardActivationRequest
import com.welronor.onering.accountservicing.CertificateRequestType
import com.welronor.onering.accountservicing.GetAccountFeatures
import com.welronor.onering.accountservicing.GetCardActivationRequest
import com.welronor.onering.accountservicing.GetCreditAccount
import com.welronor.onering.accountservicing.GetCreditAccountSummaries
import com.welronor.onering.accountservicing.GetCreditAccountTransactions
import com.welronor.onering.accountservicing.GetMerchantInfoRequest
import com.welronor.onering.accountservicing.GetRewardsBalanceRequest
import com.welronor.onering.accountservicing.GetRewardsCertificateRequest
import com.welronor.onering.accountservicing.SpendingCategoriesRequest
import com.welronor.onering.accountservicing.TransactionCycleType
import com.welronor.onering.loan.Loan
import com.welronor.onering.loan.UpdateLoanNicknameRequest
import com.welronor.onering.payments.GetAutopayStatus
import com.welronor.onering.statements.GetStatementByDate
import com.welronor.onering.transactiondisputes.CheckDisputesEligibility
import com.welronor.onering.transactiondisputes.TransactionDisputes
import com.welronor.onering.statements.StatementDeliveryMethod
import com.welronor.onering.statements.Statements
import com.welronor.onering.statements.UpdateStatementDeliveryMethod
import java.time.LocalDate

/**
 * The app's one entry to the OneRing API library: each call picks the client the library
 * operation needs (signed-in, anonymous or basic-auth) and wraps the app's plain values in the
 * library's request types. Built per injection by OneRingModule from the current session.
 */
class OneRing(
    mainRemoteClient: CreditAuthClient,
    anonClient: CreditAnonClient,
    basicAuthRemoteClient: CreditBasicAuthClient,
    val logger: Logging,
) {
    /**
     * Public so callers can reach the signed-in client directly; most methods below also go
     * through it.
     */
    val creditAuthClient: CreditAuthClient = mainRemoteClient
    val creditAnonClient: CreditAnonClient = anonClient
    /**
     * Private and used by exactly two methods, logout and revokeToken.
     */
    private val creditBasicAuthClient: CreditBasicAuthClient = basicAuthRemoteClient

    // Sign-in

    suspend fun exchangeAuthCode(authCode: String, clientId: String, codeVerifier: String): Result<SyfToken> =
        Auth.authorize(creditAnonClient, AuthorizeRequest(authCode, clientId, REDIRECT_URI, codeVerifier))

    /**
     * LogoutRequest takes no arguments here, so the request carries nothing from the caller;
     * whatever identifies the session must come from the basic-auth client.
     */
    suspend fun logout(): Result<Unit> = Auth.logout(creditBasicAuthClient, LogoutRequest())

    /**
     * The hint marks the string as an access token, so the same method cannot revoke other token
     * types.
     */
    suspend fun revokeToken(accessToken: String) =
        Auth.revoke(creditBasicAuthClient, RevokeRequest(accessToken, RevokeRequest.TokenTypeHint.ACCESS_TOKEN))

    /**
     * The session id is sent through the signed-in client; the returned string is the library's
     * result value.
     */
    suspend fun enrollPersistentLogin(sessionId: String): Result<String> =
        Auth.persistentLogin(creditAuthClient, PersistLoginRequest(sessionId))

    /**
     * The brand list is keyed by the anonymous client's own configured client id, so it follows
     * whichever id that client was built with.
     */
    suspend fun getBrands() = Brands.getClients(creditAnonClient, GetBrands(creditAnonClient.settings.clientId))

    // Customer and content

    suspend fun getCustomer(accountId: String, accountIdType: String) =
        Customers.getCustomer(creditAuthClient, GetCustomer(AccountId(accountId), AccountIdType(accountIdType)))

    /**
     * The third slot of GetOWCSPageData is always an empty string. Callers control only the
     * session, application, group and page.
     */
    suspend fun fetchPageContent(
        sessionId: String,
        applicationName: String,
        groupName: String,
        pageName: String,
    ): Result<OWCSPageContentResponse> =
        OWCSServices.owcsGetPages(creditAnonClient, GetOWCSPageData(sessionId, applicationName, "", groupName, pageName))

    /**
     * Same call as fetchPageContent in the same order, with appId used as the application name.
     */
    suspend fun getPageContent(sessionId: String, appId: String, groupName: String, pageName: String) =
        fetchPageContent(sessionId, appId, groupName, pageName)

    /**
     * Built like fetchPageContent, with the same fixed empty third slot, on the anonymous client.
     */
    suspend fun getOwcsRewards(sessionId: String, appId: String, screenId: String, spaName: String) =
        OWCSServices.getOWCSRewards(creditAnonClient, GetOWCSRewardsData(sessionId, appId, "", screenId, spaName))

    /**
     * The arguments are passed positionally: owcsSessionId becomes the session, subId the
     * application, contentArea the group and contentGroup the page. Reordering them changes which
     * content is fetched.
     */
    suspend fun getPaperlessStatementsDisclosure(owcsSessionId: String, subId: String, contentArea: String, contentGroup: String) =
        fetchPageContent(owcsSessionId, subId, contentArea, contentGroup)

    /**
     * Only the brand is set on the request; every other setting keeps its default.
     */
    suspend fun fetchOffers(brand: String): Result<Offers> =
        Marketplace.getOffers(creditAuthClient, GetOffersRequestSettings(brand = brand))

    // Alerts

    suspend fun getAlerts(accountId: String, accountIdType: String) =
        Alerts.getAlerts(creditAuthClient, GetAlerts(AccountId(accountId), AccountIdType(accountIdType)))

    /**
     * The preference list is passed as is, so an empty list is sent unchanged.
     */
    suspend fun modifyAlerts(accountId: String, accountIdType: String, preferences: List<ModifyAlerts.Preference>) =
        Alerts.modifyAlerts(creditAuthClient, ModifyAlerts(AccountId(accountId), AccountIdType(accountIdType), preferences))

    // Cards

    suspend fun getPaymentInstruments(accountId: String, accountIdType: String): Result<PaymentInstruments> =
        creditAuthClient.getPaymentInstruments(
            GetPaymentInstrumentsRequest(AccountId(accountId), AccountIdType(accountIdType), returnTokenData = false)
        )

    /**
     * The flag picks the service and is also copied into the request. For example, freeze=false
     * calls unFreezeCardService with false, and freeze=true calls freezeCardService with true.
     */
    suspend fun setCardFrozen(accountId: String, accountIdType: String, freeze: Boolean, paymentInstrumentReferenceId: String) =
        if (freeze) {
            creditAuthClient.freezeCardService(
                FreezeCardRequest(AccountId(accountId), AccountIdType(accountIdType), true, paymentInstrumentReferenceId)
            )
        } else {
            creditAuthClient.unFreezeCardService(
                UnFreezeCardRequest(AccountId(accountId), AccountIdType(accountIdType), false, paymentInstrumentReferenceId)
            )
        }

    /**
     * Alias of setCardFrozen with identical arguments.
     */
    suspend fun setPaymentInstrumentFrozen(accountId: String, accountIdType: String, freeze: Boolean, paymentInstrumentReferenceId: String) =
        setCardFrozen(accountId, accountIdType, freeze, paymentInstrumentReferenceId)

    // Payments

    suspend fun getPaymentAccounts(accountId: String, accountIdType: String): Result<List<PaymentAccount>> =
        Payments.getPaymentAccounts(creditAuthClient, GetPaymentAccounts(AccountId(accountId), AccountIdType(accountIdType)))

    /**
     * The request's last field is always null. The nickname may be null and is passed through as
     * given.
     */
    suspend fun addPaymentAccount(
        accountId: String,
        accountIdType: String,
        accountNumber: String,
        type: AccountType,
        nickname: String?,
        routingTransitNumber: String,
    ): Result<String> =
        Payments.addPaymentAccount(
            creditAuthClient,
            AddPaymentAccount(AccountId(accountId), AccountIdType(accountIdType), accountNumber, type, nickname, routingTransitNumber, null)
        )

    /**
     * Removes the stored payment account identified by paymentAccountId.
     */
    suspend fun deletePaymentAccount(accountId: String, accountIdType: String, paymentAccountId: String): Result<Unit> =
        Payments.deletePaymentAccount(creditAuthClient, DeletePaymentAccount(AccountId(accountId), AccountIdType(accountIdType), paymentAccountId))

    /**
     * The applicationId parameter becomes the request's AccountIdType. The amount stays a string
     * wrapped in Amount, with no parsing here.
     */
    suspend fun makePayment(
        account: String,
        applicationId: String,
        amount: String,
        paymentDate: ZonedDateTime,
        paymentAccountId: String,
    ): Result<String> =
        Payments.addPayment(
            creditAuthClient,
            AddPayment(AccountId(account), AccountIdType(applicationId), Amount(amount), paymentDate, paymentAccountId)
        ).map { it.orEmpty() }

    /**
     * Cancels the payment identified by paymentId on the given account.
     */
    suspend fun cancelPayment(accountId: String, accountIdType: String, paymentId: String): Result<Unit> =
        Payments.cancelPayment(creditAuthClient, CancelPayment(AccountId(accountId), AccountIdType(accountIdType), paymentId))

    suspend fun getEligibleDueDates(accountId: String, accountIdType: String) =
        Payments.getEligibleDueDates(creditAuthClient, GetEligibleDueDates(AccountId(accountId), AccountIdType(accountIdType)))

    /**
     * sendLetter is always false. The new day is passed through as a string with no range check
     * here.
     */
    suspend fun updatePaymentDueDate(accountId: String, accountIdType: String, newDueDay: String) =
        Payments.updatePaymentDueDate(
            creditAuthClient,
            UpdatePaymentDueDate(AccountId(accountId), AccountIdType(accountIdType), newDueDay, sendLetter = false)
        )

    /**
     * Enroll and modify share enrollRequest, so both send exactly the same request body and differ
     * only in the library call.
     */
    suspend fun enrollAutopay(
        accountId: String,
        accountIdType: String,
        paymentAccountId: String,
        amount: String,
        paymentOption: AutopayStatus.EnrollmentDetails.PaymentOption,
    ): Result<AutopayStatus> =
        Payments.enrollAutopay(creditAuthClient, enrollRequest(accountId, accountIdType, paymentAccountId, amount, paymentOption))

    /**
     * The amount rule in enrollRequest applies here too.
     */
    suspend fun modifyAutopay(
        accountId: String,
        accountIdType: String,
        paymentAccountId: String,
        amount: String,
        paymentOption: AutopayStatus.EnrollmentDetails.PaymentOption,
    ): Result<AutopayStatus> =
        Payments.modifyAutopay(creditAuthClient, enrollRequest(accountId, accountIdType, paymentAccountId, amount, paymentOption))

    /**
     * Builds the same Account value that account() builds, inline instead of through the helper.
     */
    suspend fun cancelAutopay(accountId: String, accountIdType: String): Result<AutopayStatus> =
        Payments.unenrollAutopay(creditAuthClient, com.welronor.onering.core.domain.Account(AccountId(accountId), AccountIdType(accountIdType)))

    /**
     * Only USER_ENTERED_AMOUNT keeps the amount. With any other option, an amount such as "50.00"
     * is replaced by an empty string before sending.
     */
    private fun enrollRequest(
        accountId: String,
        accountIdType: String,
        paymentAccountId: String,
        amount: String,
        paymentOption: AutopayStatus.EnrollmentDetails.PaymentOption,
    ) = EnrollAutopay(
        accountId = AccountId(accountId),
        accountIdType = AccountIdType(accountIdType),
        paymentOption = paymentOption,
        paymentAmount = if (paymentOption == AutopayStatus.EnrollmentDetails.PaymentOption.USER_ENTERED_AMOUNT) amount else "",
        paymentAccountId = paymentAccountId,
    )

    // Accounts

    private fun account(accountId: String, accountIdType: String) =
        com.welronor.onering.core.domain.Account(AccountId(accountId), AccountIdType(accountIdType))

    /**
     * Takes no account id. Unlike most calls here, accountIdType is passed as a plain string
     * through named arguments.
     */
    suspend fun fetchAccountSummaries(
        excludeUnregistered: Boolean,
        autoRegister: Boolean,
        sessionId: String,
        accountIdType: String,
    ) = creditAuthClient.getCreditAccountSummaries(
        GetCreditAccountSummaries(
            excludeUnregisteredAccounts = excludeUnregistered,
            accountIdType = accountIdType,
            autoRegister = autoRegister,
            sessionId = sessionId,
        )
    )

    suspend fun getAccount(accountId: String, accountIdType: String) =
        creditAuthClient.getCreditAccount(GetCreditAccount(AccountId(accountId), AccountIdType(accountIdType)))

    suspend fun getAccountFeatures(accountId: String, accountIdType: String) =
        creditAuthClient.getAccountFeatures(GetAccountFeatures(AccountId(accountId), AccountIdType(accountIdType)))

    /**
     * The four values are passed raw, without the AccountId wrapping used elsewhere.
     */
    suspend fun addMissingAccount(accountNumber: String, ssn: String, dateOfBirth: String, uniqueIdType: String) =
        creditAuthClient.addMissingAccount(AddMissingAccountRequest(accountNumber, ssn, dateOfBirth, uniqueIdType))

    suspend fun getCardActivation(accountId: String, accountIdType: String) =
        creditAuthClient.getCardActivation(GetCardActivationRequest(AccountId(accountId), AccountIdType(accountIdType)))

    /**
     * The parameter order differs from the request's: the request takes cvv2, reference id, last
     * four, then income. This mapping must be kept if either side changes.
     */
    suspend fun activateCard(
        accountId: String,
        accountIdType: String,
        cardLast4: String?,
        cvv2: String,
        income: String?,
        paymentInstrumentReferenceId: String?,
    ) = creditAuthClient.cardActivation(
        CardActivationRequest(AccountId(accountId), AccountIdType(accountIdType), cvv2, paymentInstrumentReferenceId, cardLast4, income)
    )

    /**
     * The request takes plain strings in the order id, nickname, id type, unlike the typed
     * wrappers used elsewhere.
     */
    suspend fun updateLoanNickname(accountId: String, accountIdType: String, nickname: String) =
        Loan.updateLoanNickname(creditAuthClient, UpdateLoanNicknameRequest(accountId, nickname, accountIdType))

    suspend fun getAutopayStatus(accountId: String, accountIdType: String) =
        Payments.getAutopayStatus(creditAuthClient, GetAutopayStatus(AccountId(accountId), AccountIdType(accountIdType)))

    /**
     * Uses the shared account() helper instead of a dedicated request type.
     */
    suspend fun getAutopayEligibility(accountId: String, accountIdType: String) =
        Payments.getAutopayEligibility(creditAuthClient, account(accountId, accountIdType))

    // Activity and statements

    suspend fun fetchTransactions(
        accountId: String,
        accountIdType: String,
        cursor: String,
        statementDate: String?,
        transactionCycleType: TransactionCycleType,
    ) = creditAuthClient.getCreditAccountTransactions(
        logger,
        GetCreditAccountTransactions(AccountId(accountId), AccountIdType(accountIdType), cursor, statementDate, transactionCycleType)
    )

    /**
     * A single transaction is wrapped in a one-element list. The channel id is passed beside the
     * request, not inside it.
     */
    suspend fun checkDisputesEligibility(
        accountId: String,
        accountIdType: String,
        transaction: CheckDisputesEligibility.Transaction,
        channelId: String,
    ) = TransactionDisputes.checkDisputesEligibility(
        creditAuthClient,
        CheckDisputesEligibility(AccountId(accountId), AccountIdType(accountIdType), listOf(transaction)),
        channelId,
    )

    /**
     * Third-party search is always enabled; callers cannot turn it off.
     */
    suspend fun getMerchantInfo(merchantId: String) =
        creditAuthClient.getMerchantInfo(GetMerchantInfoRequest(merchantId, enableThirdPartySearch = true))

    /**
     * A null date is passed through; what the service does with it is up to the library.
     */
    suspend fun getSpendingCategories(accountId: String, accountIdType: String, statementDate: LocalDate?) =
        creditAuthClient.getSpendingCategories(SpendingCategoriesRequest(AccountId(accountId), AccountIdType(accountIdType), statementDate))

    /**
     * Statement list and enrollment both use the account() helper.
     */
    suspend fun getStatements(accountId: String, accountIdType: String) =
        Statements.getStatements(creditAuthClient, account(accountId, accountIdType))

    suspend fun getStatementsEnrollment(accountId: String, accountIdType: String) =
        Statements.getStatementsEnrollment(creditAuthClient, account(accountId, accountIdType))

    /**
     * The date always comes from pdfType. The insert is set only for StatementPdfType.Insert, so
     * any other subtype sends null.
     */
    suspend fun getStatementPdf(accountId: String, accountIdType: String, pdfType: StatementPdfType): Result<ByteArray> =
        Statements.getStatementByDate(
            creditAuthClient,
            GetStatementByDate(account(accountId, accountIdType), pdfType.date, (pdfType as? StatementPdfType.Insert)?.insert)
        )

    /**
     * Same account() wrapping, with the delivery method passed unchanged.
     */
    suspend fun updateStatementDelivery(accountId: String, idType: String, deliveryMethod: StatementDeliveryMethod) =
        Statements.updateStatementDeliveryMethod(
            creditAuthClient,
            UpdateStatementDeliveryMethod(account(accountId, idType), deliveryMethod)
        )

    // Rewards

    suspend fun getRewardsBalance(accountId: String, accountIdType: String, clientId: String) =
        creditAuthClient.getRewardsBalance(GetRewardsBalanceRequest(AccountId(accountId), AccountIdType(accountIdType), clientId))

    /**
     * Only ACTIVE certificates are requested.
     */
    suspend fun getRewardsCertificate(accountId: String, accountIdType: String, clientId: String) =
        creditAuthClient.getRewardsCertificate(
            GetRewardsCertificateRequest(AccountId(accountId), AccountIdType(accountIdType), clientId, certificateRequestType = CertificateRequestType.ACTIVE)
        )

    /**
     * The redirect URI in the code exchange must match the one used when the code was requested,
     * as OAuth requires; changing it on one side alone breaks sign-in.
     */
    private companion object {
        /** Where the brand login page sends the browser back with the authorization code. */
        const val REDIRECT_URI = "https://auth-return.example"
    }
}
