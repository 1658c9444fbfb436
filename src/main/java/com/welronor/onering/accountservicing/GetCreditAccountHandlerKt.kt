/*
 * Maps an AccountSummaryResponseBody into the LOCAccount domain model and derives display data
 * from its raw strings. buildLocAccount is the single assembly point, reached through
 * toLocAccount, and it calls the helpers below for conditions, messages, due date, network and
 * payment information. It requires accountInfo.accountId and accountIdType to be filled in
 * beforehand, because it reads both with `!!`. Some lookups drop unknown values and return null or
 * an empty result, while others, such as statement enrollment and product type, throw on unknown
 * input.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.domain.AccountType
import com.welronor.onering.core.domain.Amount
import com.welronor.onering.core.domain.EStatementEnrollmentType
import com.welronor.onering.core.domain.LOCAccount
import com.welronor.onering.core.domain.Name
import com.welronor.onering.core.domain.PaymentInformation
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal fun AccountSummaryResponseBody.toLocAccount(): LOCAccount = buildLocAccount(this)

/**
 * A null billing message is dropped, and higher priority sorts first. For example, closed (6),
 * past due (5) and auth prohibited (4) give the order 6, 5, 4. The sort is stable, so equal
 * priorities keep their input order.
 */
fun mergeMessages(
  conditionsMessages: List<LOCAccount.Message>,
  billingMessage: LOCAccount.Message?
): List<LOCAccount.Message> = (conditionsMessages + billingMessage)
  .filterNotNull()
  .sortedByDescending { it.priority }

/**
 * Names are uppercased before enum lookup, and any name with no matching constant is silently
 * dropped instead of throwing.
 */
fun List<String>.toConditions(): List<LOCAccount.Conditions> = mapNotNull { condition ->
  runCatching {
    LOCAccount.Conditions.valueOf(condition.uppercase())
  }.getOrNull()
}

fun AccountSummaryResponseBody.isCreditLineIncreaseEligible(): Boolean =
  this.conditions.contains("CREDIT_LINE_INCREASE_ELIGIBLE")

/**
 * Any value outside the three listed ones throws an IllegalStateException, which aborts the whole
 * account mapping.
 */
fun AccountSummaryResponseBody.Billing.isElectronicStatement(): Boolean {
  return when (statementEnrollment) {
    "ELECTRONIC" -> true
    "PAPER" -> false
    "ELECTRONIC_AND_PAPER" -> true
    else -> error("Unknown statementEnrollment: $statementEnrollment")
  }

}

fun List<String>.toEnrollments(): List<LOCAccount.Enrollments> = mapNotNull { enrollment ->
  runCatching {
    LOCAccount.Enrollments.valueOf(enrollment.uppercase())
  }.getOrNull()
}

/**
 * Arguments are evaluated in the order written. An unknown statementEnrollment therefore fails
 * first in isElectronicStatement, before the valueOf below. LOCAccount.ProductType.valueOf throws
 * if product.type matches no constant.
 */
private fun buildLocAccount(source: AccountSummaryResponseBody) = with(source) {
  LOCAccount(
    accountId = AccountId(accountInfo.accountId!!),
    accountIdType = AccountIdType(accountInfo.accountIdType!!),
    accountNumberDisplay = accountInfo.accountLast4,
    accountType = AccountType.CREDITCARD,
    autopayEnrollment = billing.autopayEnrollment,
    creditLimit = Amount(credit.creditLimit),
    multiplePresentationInstruments = accountInfo.multiplePresentationInstruments ?: false,
    cardArt = LOCAccount.CardArt(
      imageUri = card.cardArtURL,
    ),
    productName = product.displayName,
    lineOfBusiness = product.lineOfBusiness,
    clientId = product.clientId,
    conditions = conditions.toConditions(),
    availableCredit = Amount(credit.availableCredit),
    creditLineIncreaseEligible = isCreditLineIncreaseEligible(),
    currentBalance = Amount(credit.currentBalance),
    eStatementEnrollment = billing.isElectronicStatement(),
    eStatementEnrollmentType = try {
      // valueOf is case-sensitive and takes the raw string. Any failure is replaced by an
      // IllegalStateException that names the offending value.
      EStatementEnrollmentType.valueOf(value = billing.statementEnrollment)
    } catch(ex: Exception) {
      error("Invalid statement enrollment type: ${billing.statementEnrollment}")
    },
    isAllowable = servicing.allowable,
    cardActivationRequired = accountInfo.cardActivationRequired ?: false,
    maximumPaymentDate = calculateDueDate(),
    messages = mergeMessages(conditions.toStatusMessages(), billing.buildPaymentMessage()),
    network = card.toNetwork(),
    paymentInformation = billing.buildPaymentInformation(),
    primaryHolder = LOCAccount.PrimaryHolder(name = Name(first = profile.firstName)),
    portfolio = product.portfolio,
    upgradeStatus = LOCAccount.UpgradeStatus.fromValue(accountInfo.upgradeStatus),
    productType = LOCAccount.ProductType.valueOf(product.type),
    installment = installment?.toInstallment(),
    nickname = accountInfo.nickName,
    lastPaymentAmount = billing.lastPaymentAmount,
    lastPaymentDate = billing.lastPaymentDate,
    waivedInterest = billing.waivedInterest?.toWaivedInterest(),
    fixedPaymentAmount = billing.fixedPaymentAmount,
    enrollments = enrollments.toEnrollments(),
    introRateLoan = billing.introRateLoan?.toIntroRateLoan(),
  )
}

// Delinquent accounts get a date that depends on how many days they are past due; others get one year out.
fun AccountSummaryResponseBody.calculateDueDate(
  now: ZonedDateTime = ZonedDateTime.now(ZoneId.of("America/New_York"))
): LocalDate? {
  // Delinquency bands map days to dates. 0 to 179 days gives now plus 23 days, 180 to 199 gives
  // now plus 5, and 200 to 205 gives today. So 185 days yields now plus 5. Negative values, or 206
  // and above, give null. The default clock is New York time, so the date is taken in that zone.
  val dueDateTime = if (conditions.contains("DELINQUENT")) {
    when (billing.daysDelinquent) {
      in 0 until 180 -> now.plusDays(23)
      in 180 until 200 -> now.plusDays(5)
      in 200 until 206 -> now
      else -> null
    }
  } else {
    now.plusYears(1)
  }
  return dueDateTime?.toLocalDate()
}

/**
 * Checks run in order, so past due wins regardless of autopay. The other two messages require
 * autopayEnrollment to equal exactly false. totalMinimumPaymentDue is parsed with toFloat, which
 * throws on a non-numeric string.
 */
fun AccountSummaryResponseBody.Billing.buildPaymentMessage(): LOCAccount.Message? =
  when {
    pastDue -> LOCAccount.Message(
        type = LOCAccount.Message.Type.ALERT,
        displayType = LOCAccount.Message.DisplayType.PRIMARY,
        priority = 5,
        title = "Payment is Past Due",
        body = "This is an attempt to collect a debt and any information obtained will be used for " +
                "that purpose.",
    )
    autopayEnrollment == false && totalMinimumPaymentDue.toFloat() > 0 -> {

      // nextPaymentDate must be ISO yyyy-MM-dd for LocalDate.parse. It is shown as an abbreviated
      // month and an unpadded day in the default locale.
      val displayDate = nextPaymentDate?.let { LocalDate.parse(it).format(DateTimeFormatter.ofPattern("MMM d")) }

      LOCAccount.Message(
        type = LOCAccount.Message.Type.ALERT,
        displayType = LOCAccount.Message.DisplayType.SECONDARY,
        priority = 7,
        title = "Payment Due $displayDate",
      )
    }
    autopayEnrollment == false -> LOCAccount.Message(
      type = LOCAccount.Message.Type.ALERT,
      displayType = LOCAccount.Message.DisplayType.SECONDARY,
      priority = 7,
      title = "No Payment Due",
    )
    else -> null
  }

/**
 * Only the closed conditions (priority 6) and AUTH_PROHIBITED (priority 4) produce messages. If
 * both closed conditions are present, two identical closed messages result.
 */
fun List<String>.toStatusMessages(): List<LOCAccount.Message> = mapNotNull({ condition ->
  when (condition) {
    "CLOSED", "CLOSED_WITH_BALANCE" -> LOCAccount.Message(
      type = LOCAccount.Message.Type.ALERT,
      displayType = LOCAccount.Message.DisplayType.PRIMARY,
      priority = 6,
      title = "This account is closed",
    )
    "AUTH_PROHIBITED" -> LOCAccount.Message(
      type = LOCAccount.Message.Type.ALERT,
      displayType = LOCAccount.Message.DisplayType.PRIMARY,
      priority = 4,
      title = "Your attention is required.",
      body = "There is an issue with your account. Please call the phone number on the back of " +
              "your account card.",
    )
    else -> null
  }
})

/**
 * Matching is exact, including the trademark and registered symbols. Any other cardType maps to
 * null rather than failing.
 */
fun AccountSummaryResponseBody.Card.toNetwork(): LOCAccount.Network? = when (cardType) {
  "CareCredit Network" -> LOCAccount.Network.CARECREDIT
  "Synchrony HOME™" -> LOCAccount.Network.SYNCHRONY_HOME
  "Synchrony Outdoors™" -> LOCAccount.Network.SYNCHRONY_OUTDOORS
  "Synchrony Car Care™" -> LOCAccount.Network.SYNCHRONY_CAR_CARE
  "Mastercard®" -> LOCAccount.Network.CARECREDIT_DUAL_CARD
  "Visa®" -> LOCAccount.Network.VISA_CREDIT_CARD
  else -> null
}

fun AccountSummaryResponseBody.Installment.toInstallment() = LOCAccount.Installment(
  principalAmount = principalAmount,
  monthlyAmountDue = monthlyAmountDue,
  totalAmountPaid = totalAmountPaid,
  startDate = startDate,
  endDate = endDate,
  interestRate = interestRate,
  loanTerm = loanTerm,
  principalRemaining = principalRemaining,
  purchaseAmount = purchaseAmount,
  payoffValidThrough = payoffValidThrough,
  termRemaining = termRemaining,
  nextPaymentDueAmount = nextPaymentDueAmount,
)

fun AccountSummaryResponseBody.Billing.WaivedInterest.toWaivedInterest() = LOCAccount.WaivedInterest(
  promoEndDate = promoEndDate,
  payOffBalance = payOffBalance,
  paymentAmount = paymentAmount
)

fun AccountSummaryResponseBody.Billing.IntroRateLoan.toIntroRateLoan() = LOCAccount.IntroRateLoan(
  promoStatus = promoStatus,
  promoLastPaymentDueDate = promoLastPaymentDueDate,
  promoExpiryDate = promoExpiryDate,
  promoLoanTerm = promoLoanTerm,
  promoMonthlyPaymentAmount = promoMonthlyPaymentAmount,
  promoInterestRate = promoInterestRate,
)

/**
 * minimumPaymentDueNow is computed as the total minimum minus the past-due amount in BigDecimal.
 * For example, 50.00 - 20.00 gives "30.00". toPlainString keeps exponent notation out of the
 * Amount string.
 */
private fun AccountSummaryResponseBody.Billing.buildPaymentInformation() =
  PaymentInformation(
    daysDelinquent = daysDelinquent,
    messageSubtext = when {
      pastDue -> "This is an attempt to collect a debt and any information obtained will be used for " +
              "that purpose."
      else -> null
    },
    messageText = buildPaymentDueText(),
    minimumPaymentAmount = Amount(totalMinimumPaymentDue),
    minimumPaymentDueNow = Amount((totalMinimumPaymentDue.toBigDecimal() - pastDueAmount.toBigDecimal()).toPlainString()),
    nextPaymentDate = nextPaymentDate?.let { LocalDate.parse(it) },
    pastDueAmount = Amount(pastDueAmount),
    statementBalance = Amount(statementBalance),
    type = resolvePaymentType()
  )

/**
 * This follows the same order as buildPaymentMessage but ignores autopay, so accounts enrolled in
 * autopay still get due text.
 */
fun AccountSummaryResponseBody.Billing.buildPaymentDueText(): String = when {
  pastDue -> "Payment is Past Due"
  totalMinimumPaymentDue.toFloat() > 0f -> {
    val displayDate = nextPaymentDate?.let { date ->
      LocalDate.parse(date).format(DateTimeFormatter.ofPattern("MMM d"))
    }
    "Payment Due $displayDate"
  }
  else -> "No Payment Due"
}

/**
 * NONE requires the exact string "0.00". A zero written differently, such as "0", falls through to
 * UPCOMING, whereas buildPaymentDueText compares the numeric value.
 */
fun AccountSummaryResponseBody.Billing.resolvePaymentType(): PaymentInformation.Type = when {
  pastDue -> PaymentInformation.Type.DELINQUENT
  totalMinimumPaymentDue == "0.00" -> PaymentInformation.Type.NONE
  else -> PaymentInformation.Type.UPCOMING
}
