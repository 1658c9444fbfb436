package com.welronor.mysynchrony.domain

import android.os.Parcelable

import java.time.LocalDate

import kotlinx.parcelize.Parcelize

@Parcelize
data class Account(
  val autoPay: AutoPay? = null,
  val availableCredit: Money,
  val cardArtUri: String? = null,
  val clientId: String,
  val creditLimit: Money? = null,
  val currentBalance: Money,
  val customerCareNumber: String,
  val email: String? = null,
  val enrolledInEbill: Boolean,
  val statementEnrollmentType: StatementEnrollmentType,
  val externalStatus: String = "Z",
  val firstName: String,
  val accountId: String,
  val idType: String,
  val internalStatus: String = "X",
  val isDualCard: Boolean,
  val last4: String,
  val lastStmtBalDt: String? = null,
  val lastName: String? = null,
  val lineOfBusiness: String,
  val messages: List<Message>,
  val network: Network? = null,
  val paymentInfo: PaymentInfo,
  val productName: String,
  val statementBalance: Money,
  val creditLineIncreaseEligible: Boolean,
  val maximumPaymentDate: LocalDate?,
  val isRegistered: Boolean = false,
  val accountFeatures: AccountFeatures? = null,
  val cardActivationModel: CardActivationModel? = null,
  val portfolio: String? = null,
  val hasMultiplePresentationInstruments: Boolean,
  var hasCardActivationRequired: Boolean,
  val loan: Loan? = null,
) : Parcelable {

  /**
   * For example, productName "Store Card" and last4 "1234" give "Store Card-1234".
   */
  val productLabel: String
    get() = "$productName-$last4"

  val hasLoan: Boolean
    get() = loan != null

  val isLoanPaidOff: Boolean
    get() = loan?.loanStatus == LoanStatus.PAID_OFF

  /**
   * Case-sensitive substring match on the client id, not equality.
   */
  val isAmazon: Boolean
    get() = clientId.contains(ClientId.AMAZON.value)
  val isCareCreditLineOfBusiness: Boolean
    get() = lineOfBusiness == "PAYMENT_SOLUTIONS_CARECREDIT"

  /**
   * Case-insensitive prefix check.
   */
  val isCarCareProduct: Boolean
    get() = productName.startsWith("Synchrony Car Care", true)

  val isDelinquent: Boolean
    get() = paymentInfo.type == PaymentInfo.Type.DELINQUENT

  val isHomeNetwork: Boolean
    get() = network == Network.HOME

  val isSams: Boolean
    get() = clientId.contains(ClientId.SAMS.value)

  val isAutoNetwork: Boolean
    get() = network == Network.AUTO

  /**
   * Looks only at priorities 4 and 6, so a primary message of priority 5 still leaves this true.
   */
  val hasNoPrimaryMessages: Boolean
    get() = !hasPrioritySixPrimaryMessage() && !hasPriorityFourPrimaryMessage()

  fun hasPriorityFourPrimaryMessage(): Boolean =
    messages.any { it.displayType == Message.DisplayType.PRIMARY && it.priority == 4 }

  fun hasPrioritySixPrimaryMessage(): Boolean =
    messages.any { it.displayType == Message.DisplayType.PRIMARY && it.priority == 6 }

  // Account summary flags, all read from the status messages the account carries: the primary
  // priority-4 message stands for AUTH_PROHIBITED, the priority-6 one for a closed account.
  /** The AUTH_PROHIBITED message, or null for an account without a restriction. */
  val accountRestriction: Message?
    get() = messages.firstOrNull { it.displayType == Message.DisplayType.PRIMARY && it.priority == 4 }

  /** Authorizations on the card are prohibited. */
  val isBlocked: Boolean
    get() = accountRestriction != null

  /** The backend turns down a closed or past-due account, and a restricted one takes no request. */
  val isCliBlocked: Boolean
    get() = isBlocked || hasPrioritySixPrimaryMessage() || isDelinquent

  /** Open to buy: not closed, not restricted, with credit left to spend. */
  val isCardPaymentEligible: Boolean
    get() = !hasPrioritySixPrimaryMessage() && !isBlocked && availableCredit > Money(0L)

  /** The card runs on the CareCredit network, where card payments are taken, and is not closed. */
  val isCardPaymentEnabled: Boolean
    get() = network == Network.CARE_CREDIT && !hasPrioritySixPrimaryMessage()

  val isCardHolderManagementBlocked: Boolean
    get() = isBlocked || hasPrioritySixPrimaryMessage()

  /** Authorized users of a Sam's account are managed in the app (MANAGE_CARD_HOLDER_SAMS). */
  val isCardHolderManagementEligible: Boolean
    get() = isSams

  /** A closed or restricted account is offered no card activation. */
  fun hasCardActivationBlock(): Boolean = isBlocked || hasPrioritySixPrimaryMessage()

  /** The card activation status could not be loaded. */
  val isCardActivationUnavailable: Boolean
    get() = cardActivationModel?.cardActivationError == CardActivationError.ActivateCardUnableToLoad

  /**
   * Ascending sort, so priority 4 comes before 5, and the stable sort keeps list order among equal
   * priorities.
   */
  val sortedActiveMessages
    get() = messages.filter { it.isHighPriorityPrimary() }.sortedBy { it.priority }

  /**
   * Return [true] if any message is a primary message of priority 4 or 5.
   */
  fun hasActiveMessage() = messages.isNotEmpty() && messages.any { it.isHighPriorityPrimary() }

  /**
   * Strictly greater, so a zero minimum due gives false.
   */
  fun hasTotalMinimumDue(): Boolean = paymentInfo.totalMinimumDue > Money("0.00")
  /**
   * A zero balance is neither negative nor positive.
   */
  fun isCurrentBalanceNegative(): Boolean = currentBalance < Money(0L)
  fun isCurrentBalancePositive(): Boolean = currentBalance > Money(0L)
  fun needsCardActivation(): Boolean {
    // With several presentation instruments the activation model decides, and a null model means
    // no activation. Otherwise the mutable flag is used as is.
    return if (hasMultiplePresentationInstruments) cardActivationModel?.eligible == true
    else hasCardActivationRequired
  }

  companion object

  @Parcelize
  data class Message(
    val body: String?,
    val displayType: DisplayType,
    val priority: Int,
    val title: String,
  ) : Parcelable {

    enum class DisplayType {
      PRIMARY, SECONDARY
    }

    fun isHighPriorityPrimary(): Boolean {
      // Covers priorities 4 and 5 only, since `until` excludes 6; priority-6 primary messages are
      // checked separately.
      return displayType == DisplayType.PRIMARY && priority in 4 until 6
    }

    companion object
  }

  enum class Network { AUTO, CARE_CREDIT, HOME }

  @Parcelize
  data class PaymentInfo(
    val daysPastDue: Int?,
    val message: String,
    val minimumDueNow: Money,
    val nextDueDate: LocalDate?,
    val pastDueAmount: Money?,
    val totalMinimumDue: Money,
    val type: Type,
  ) : Parcelable {
    enum class Type { DELINQUENT, NONE, UPCOMING }

    /** Days from today to the next due date. */
    val remainingDays: Long?
      get() = nextDueDate?.let { java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), it) }

    fun hasDueDateAndMinimum(): Boolean {
      // Both are required: a date with a zero minimum gives false.
      return nextDueDate != null && totalMinimumDue.isPositive
    }

    companion object
  }

  enum class StatementEnrollmentType { PAPER, ELECTRONIC, ELECTRONIC_AND_PAPER }

  enum class ClientId(val value: String) {
    AMAZON("amazon"),
    SAMS("sams")
  }
}
