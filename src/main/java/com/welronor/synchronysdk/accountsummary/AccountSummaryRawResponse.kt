/*
 * Holds the nested account summary JSON fields named by the Gson annotations and flattens them
 * into one AccountDetails inside an AccountSummaryResponse. Each nested section is nullable, so
 * every read in convert is null-safe. A missing section leaves its target fields null instead of
 * failing the conversion.
 */
package com.welronor.synchronysdk.accountsummary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.accountsummary.models.AccountInfo
import com.welronor.synchronysdk.accountsummary.models.Billing
import com.welronor.synchronysdk.accountsummary.models.Card
import com.welronor.synchronysdk.accountsummary.models.Condition
import com.welronor.synchronysdk.accountsummary.models.Credit
import com.welronor.synchronysdk.accountsummary.models.Installment
import com.welronor.synchronysdk.accountsummary.models.Product
import com.welronor.synchronysdk.accountsummary.models.Profile
import com.welronor.synchronysdk.accountsummary.models.Rewards
import com.welronor.synchronysdk.accountsummary.models.Servicing
import com.welronor.synchronysdk.interfaces.Convertible
import com.welronor.synchronysdk.models.common.AccountDetails
import com.welronor.synchronysdk.models.common.BaseApigeeResponse
import com.welronor.synchronysdk.models.common.CardArt

class AccountSummaryRawResponse : BaseApigeeResponse(), Convertible<AccountSummaryResponse> {
    @SerializedName("accountInfo") @Expose var accountInfo: AccountInfo? = null
    @SerializedName("billing") @Expose var billing: Billing? = null
    @SerializedName("card") @Expose var card: Card? = null
    @SerializedName("conditions") @Expose var conditions: List<Condition> = emptyList()
    @SerializedName("credit") @Expose var credit: Credit? = null
    @SerializedName("installment") @Expose var installment: Installment? = null
    @SerializedName("product") @Expose var product: Product? = null
    @SerializedName("profile") @Expose var profile: Profile? = null
    @SerializedName("rewards") @Expose var rewards: Rewards? = null
    @SerializedName("servicing") @Expose var servicing: Servicing? = null

    /**
     * Builds a new response on each call, drawing from several sections: credit supplies
     * availableCredit, creditLimit and currentBalance, while billing supplies the payment and
     * due-date fields. If every section is absent, the result still has a non-null account whose
     * fields are all null.
     */
    override fun convert(): AccountSummaryResponse {
        val summaryResponse = AccountSummaryResponse()
        val account = AccountDetails()
        account.availableCredit = credit?.availableCredit
        // A CardArt is always created and attached, even when card is null, so account.cardArt is
        // never null after conversion; only its URI may be.
        val cardArt = CardArt()
        cardArt.cardArtUri = card?.cardArtURL
        account.cardArt = cardArt
        account.ccProgramName = product?.productDisplayName
        account.creditLimit = credit?.creditLimit
        account.currentBalance = credit?.currentBalance
        account.daysPastDue = billing?.daysDelinquent
        // dcFlag is filled with the card type value as received, without translation.
        account.dcFlag = card?.cardType
        account.firstName = profile?.firstName
        account.last4Account = accountInfo?.accountLast4
        account.lastPaymentAmount = billing?.lastPaymentAmount
        account.lastPaymentDate = billing?.lastPaymentDate
        // The installment end and start dates feed maximumPaymentDate and paymentStartDate
        // respectively.
        account.maximumPaymentDate = installment?.endDate
        account.minimumPaymentDueAmountPastDue = billing?.pastDueAmount
        account.nextPaymentDueDate = billing?.nextPaymentDate
        account.paymentStartDate = installment?.startDate
        account.statementBal = billing?.statementBalance
        // The raw enrollment value is passed through a setter and may be null when billing or
        // statementEnrollment is absent; how it is interpreted is left to AccountDetails.
        account.setEbillEnrollStatus(billing?.statementEnrollment?.value)
        summaryResponse.account = account
        return summaryResponse
    }
}
