package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.Account
import com.welronor.onering.core.domain.LOCAccount
import com.welronor.onering.core.logging.Logging
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.runSuspendCatching

/**
 * Every entry point here is an extension function on CreditAuthClient, so a client must be in
 * scope to call it. Each one hands its argument unchanged to the matching block and returns what
 * runSuspendCatching produces as a Result. No checks or mapping are added at this level, so
 * callers inspect the Result instead of calling the blocks directly.
 */
object AccountServicing {
    /**
     * Party Account Registration method to
     * enroll party and add account and primary pan to the profile.
     * @param request ([AccountRegistrationRequest]) containing (possibly multiple) account number and last four ssn to add.
     * @return AccountRegistrationResponse which is a list of information related to newly registered accounts.
     */
    suspend fun CreditAuthClient.accountRegistrationRequest(request: List<AccountRegistrationRequest>): Result<List<AccountRegistrationResponse>> {
        // The whole list goes to one block call, so all accounts share a single Result rather than
        // getting one per account. An empty list is passed through as it is, with no check at this
        // level.
        return runSuspendCatching { accountRegistrationRequest(this, request) }
    }

    /**
     * Party API to add an Account to an existing party.
     * @param request AddMissingAccountRequest containing account number to add and authorization token (ssid).
     * @return Unit
     */
    suspend fun CreditAuthClient.addMissingAccount(request: AddMissingAccountRequest): Result<Unit> {
        // A successful Result here carries no data. It only tells the caller that the block
        // finished for the given account number.
        return runSuspendCatching { addMissingAccount(this, request) }
    }

    /**
     * Activate a Card for a Customer.
     * @param request CardActivationRequest containing card ID or card number
     * plus CVV and Expiry date, and a boolean to indicate to update auto-pay behavior.
     * @return CardActivationResponse detailing the result of the activation.
     */
    suspend fun CreditAuthClient.cardActivation(request: CardActivationRequest): Result<CardActivationResponse> {
        return runSuspendCatching { cardActivation(this, request) }
    }

    /**
     * Update Customer's Profile.
     * @param request EditProfileRequest containing all or some User information to update.
     * @return EditProfileResponse object.
     */
    suspend fun CreditAuthClient.editProfile(request: EditProfileRequest): Result<EditProfileResponse> {
        return runSuspendCatching { editProfile(this, request) }
    }

    /**
     * Freeze one of the Customer's Cards.
     * @param request FreezeCardRequest containing card ID or card number.
     * @return Unit
     */
    suspend fun CreditAuthClient.freezeCardService(request: FreezeCardRequest): Result<Unit> {
        // As with unfreezing, success carries no data, so a caller that needs the card's new state
        // has to fetch it separately.
        return runSuspendCatching { freezeCardService(this, request) }
    }

    /**
     * Get Account Features Method.
     * @param request GetAccountFeatures containing the account unique identifier (accountId) or card number.
     * @return AccountFeatures object.
     */
    suspend fun CreditAuthClient.getAccountFeatures(request: GetAccountFeatures): Result<AccountFeatures> {
        return runSuspendCatching { getAccountFeatures(this, request) }
    }

    /**
     * Get the active payment token for a Customer.
     * @param request GetActivePaymentTokenRequest containing the cardId or pan.
     * @return ActivePaymentToken object.
     */
    suspend fun CreditAuthClient.getActivePaymentToken(request: GetActivePaymentTokenRequest): Result<ActivePaymentToken> {
        return runSuspendCatching { getActivePaymentToken(this, request) }
    }

    /**
     * Get available promotions for an account.
     * @param account Account reference.
     * @return List of available [Promotion] objects.
     */
    suspend fun CreditAuthClient.getAvailablePromotions(account: Account): Result<List<Promotion>> {
        // Unlike the other entry points, this one takes the Account itself rather than a request
        // object, so an account the caller already holds can be used without building a request.
        return runSuspendCatching { getAvailablePromotions(this, account) }
    }

    /**
     * Fetch a list of cards that are enrolled in the mobile app
     * from the list of cards a customer holds--physical and virtual.
     * @param request GetCardActivationRequest containing optional cardId.
     * @return ([GetCardActivationResponse]) which is a response containing list of GetCardActivationInfo objects.
     */
    suspend fun CreditAuthClient.getCardActivation(request: GetCardActivationRequest): Result<GetCardActivationResponse> {
        return runSuspendCatching { getCardActivation(this, request) }
    }

    /**
     * Card Shipping Status.
     * @param request GetCardShippingStatusRequest containing card ID or card number.
     * @return CardShippingStatus object.
     */
    suspend fun CreditAuthClient.getCardShippingStatus(request: GetCardShippingStatusRequest): Result<CardShippingStatus> {
        return runSuspendCatching { getCardShippingStatus(this, request) }
    }

    /**
     * Get Accounts (cards plus non-card loan accounts) for the Customer.
     * @param request GetCreditAccount containing the account unique identifier (accountId) and optional boolean to
     * fetch masked PAN.
     * @return LOCAccount object.
     */
    suspend fun CreditAuthClient.getCreditAccount(request: GetCreditAccount): Result<LOCAccount> {
        // The request type is GetCreditAccount but the value handed back is an LOCAccount from the
        // core domain, not a type of this package.
        return runSuspendCatching { getCreditAccount(this, request) }
    }

    /**
     * Fetch summary buckets of a specific account that further summarize "Cards" and "Loans".
     * @param request GetCreditAccountSummaries containing the account
     * unique identifier (accountId).
     * @return AccountSummariesResponse containing Cards, Loans, amount due, and
     * payment history.
     */
    suspend fun CreditAuthClient.getCreditAccountSummaries(request: GetCreditAccountSummaries): Result<AccountSummariesResponse> {
        return runSuspendCatching { getCreditAccountSummariesCall(this, request) }
    }

    /**
     * Retrieve transactions for the card holder.
     * @param logger [Logging] object for logging API calls.
     * @param request GetCreditAccountTransactions containing the account
     * unique identifier (accountId).
     * @return TransactionsResponse object which contains a list of [Transaction] objects.
     */
    suspend fun CreditAuthClient.getCreditAccountTransactions(logger: Logging, request: GetCreditAccountTransactions): Result<TransactionsResponse> {
        // This is the only entry point that takes a Logging instance. It is passed through
        // unchanged to the block, not kept or used here, so callers must supply one even though
        // the other entry points need none.
        return runSuspendCatching { getCreditAccountTransactionsCall(this, logger, request) }
    }

    /**
     * Fetch a merchant details by merchant ID or by merchant name and location.
     * @param request GetMerchantInfoRequest containing the merchantId or merchantName and merchantLocation.
     * @return [MerchantInfo] object containing merchant details.
     */
    suspend fun CreditAuthClient.getMerchantInfo(request: GetMerchantInfoRequest): Result<MerchantInfo> {
        return runSuspendCatching { getMerchantInfoCall(this, request) }
    }

    /**
     * Retrieve the supported payment instruments.
     * @param request GetPaymentInstrumentsRequest containing the account unique identifier (accountId).
     * @return PaymentInstruments list containing the instruments with details to help customer determine instrument(s) to be used for payment.
     */
    suspend fun CreditAuthClient.getPaymentInstruments(request: GetPaymentInstrumentsRequest): Result<PaymentInstruments> {
        return runSuspendCatching { getPaymentInstrumentsCall(this, request) }
    }

    /**
     * Get Rewards Balance for the Primary or auth user Card
     * under a specific account. Primary Card used if not
     * included in the request.
     * @param request GetRewardsBalanceRequest containing the account
     * unique identifier (accountId) and optional cardId.
     * @return RewardsBalanceDetails object.
     */
    suspend fun CreditAuthClient.getRewardsBalance(request: GetRewardsBalanceRequest): Result<RewardsBalanceDetails> {
        return runSuspendCatching { getRewardsBalanceCall(this, request) }
    }

    /**
     * Retrieve the rewards certificate.
     * @param request GetRewardsCertificateRequest containing the account
     * unique identifier (accountId) and cardId.
     * @return GetRewardsCertificateResponse object.
     */
    suspend fun CreditAuthClient.getRewardsCertificate(request: GetRewardsCertificateRequest): Result<GetRewardsCertificateResponse> {
        return runSuspendCatching { getRewardsCertificateCall(this, request) }
    }

    /**
     * Get transaction spend by category (ie "Food and Drinks").
     * @param request [SpendingCategoriesRequest] containing accountId, fromDate (as a string of the format YYYY-MM-DD), and the optional toDate (also in the format YYYY-MM-DD).
     * @return SpendingCategoriesResponse containing the spending by category aggregated from date range specified (or year to date if no date range provided).
     */
    suspend fun CreditAuthClient.getSpendingCategories(request: SpendingCategoriesRequest): Result<SpendingCategoriesResponse> {
        // The request is forwarded as is, so the date strings reach the block unchecked at this
        // level.
        return runSuspendCatching { getSpendingCategoriesCall(this, request) }
    }

    /**
     * Report a Card as lost or stolen.
     * @param request CardLostStolenRequest containing card ID or card number
     * plus CVV, Expiry date, and cardStatus (lost or stolen) fields.
     * @return CardLostStolenResponse detailing the result of the inquiry.
     */
    suspend fun CreditAuthClient.reportCardLostStolen(request: CardLostStolenRequest): Result<CardLostStolenResponse> {
        return runSuspendCatching { reportCardLostStolenCall(this, request) }
    }

    /**
     * Unfreeze one of the Customer's Cards.
     * @param request UnFreezeCardRequest containing card ID or card number, plus CVV and Expiry date.
     * to validate the CVV and expiry date belong to the right card.
     * @return Unit
     */
    suspend fun CreditAuthClient.unFreezeCardService(request: UnFreezeCardRequest): Result<Unit> {
        // The public name and the block name differ only in capitalisation. Both are kept as they
        // stand, so a rename has to touch callers of this function and the block separately.
        return runSuspendCatching { unFreezeCardServiceCall(this, request) }
    }

}
