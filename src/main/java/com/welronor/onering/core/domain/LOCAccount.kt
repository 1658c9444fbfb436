/*
 * Holds one line-of-credit account as an immutable snapshot. Every property is a read-only val set
 * through the constructor, and nested enums and small classes carry the account's states, product
 * kinds, messages and enrollment details. Equality is value-based and hand-written.
 * LOCAccount.equals compares all 35 properties. For nested values it relies on the equals
 * overrides of CardArt, Installment, Message, PrimaryHolder, WaivedInterest and IntroRateLoan,
 * each of which compares every one of its own fields. hashCode walks the same fields in the same
 * order so that equal objects hash alike, and toString prints every field.
 */
package com.welronor.onering.core.domain

import java.time.LocalDate

/**
 * Represents all details about a Line of Credit (LOC) Account.
 *
 * @property accountId The account identifier.
 * @property accountIdType The account identifier type.
 * @property accountNumberDisplay The account number as displayed.
 * @property accountType The type of account.
 * @property autopayEnrollment Whether autopay is enrolled.
 * @property availableCredit The available credit.
 * @property multiplePresentationInstruments Whether multiple presentation instruments exist.
 * @property cardActivationRequired Whether card activation is required.
 * @property cardArt Contains the image URI for card art.
 * @property clientId Identifies the client owning the account.
 * @property conditions Conditions describing the state of the credit account.
 * @property creditLimit The credit limit.
 * @property creditLineIncreaseEligible Whether this account is eligible for a CLI.
 * @property currentBalance The current balance on the account.
 * @property eStatementEnrollment Whether e-statement is enrolled.
 * @property eStatementEnrollmentType The type of e-statement enrollment.
 * @property installment Installment details.
 * @property isAllowable Whether this account is allowable.
 * @property lineOfBusiness Indicates the line of business within the client.
 * @property maximumPaymentDate Maximum date bill can be paid.
 * @property messages Messages to be displayed to the customer.
 * @property network The network type of the account.
 * @property nickname The nickname of the account.
 * @property paymentInformation Further information related to payment.
 * @property primaryHolder The primary account holder.
 * @property productName Name identifying the credit product.
 * @property productType The type of product.
 * @property portfolio The portfolio identifier.
 * @property upgradeStatus Upgrade status.
 * @property lastPaymentAmount The most recent payment amount.
 * @property lastPaymentDate The most recent payment date.
 * @property waivedInterest Waived interest enrollment details.
 * @property fixedPaymentAmount The configured fixed-pay amount.
 * @property enrollments List of enabled enrollments.
 * @property introRateLoan Intro rate loan enrollment details.
 */
class LOCAccount(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val accountNumberDisplay: String,
    val accountType: AccountType,
    val autopayEnrollment: Boolean?,
    val availableCredit: Amount,
    val multiplePresentationInstruments: Boolean,
    val cardActivationRequired: Boolean,
    val cardArt: CardArt?,
    val clientId: String,
    val conditions: List<Conditions>,
    val creditLimit: Amount,
    val creditLineIncreaseEligible: Boolean,
    val currentBalance: Amount,
    val eStatementEnrollment: Boolean,
    val eStatementEnrollmentType: EStatementEnrollmentType,
    val installment: Installment?,
    val isAllowable: Boolean,
    val lineOfBusiness: String,
    val maximumPaymentDate: LocalDate?,
    val messages: List<Message>,
    val network: Network?,
    val nickname: String?,
    val paymentInformation: PaymentInformation,
    val primaryHolder: PrimaryHolder,
    val productName: String,
    val productType: ProductType,
    val portfolio: String?,
    val upgradeStatus: UpgradeStatus?,
    val lastPaymentAmount: String?,
    val lastPaymentDate: String?,
    val waivedInterest: WaivedInterest?,
    val fixedPaymentAmount: String?,
    val enrollments: List<Enrollments>,
    val introRateLoan: IntroRateLoan?,
) {
    /**
     * States describing the state of the credit account.
     */
    enum class Conditions {
        /**
         * Declaration order fixes each constant's ordinal and compareTo result, so inserting or
         * reordering constants shifts ordinals. The property holding these is a List, so an
         * account can carry several conditions at once, and their order and any repeats count
         * toward LOCAccount equality.
         */
        OPEN,
        SHELL,
        CLOSED,
        AUTH_PROHIBITED,
        CLOSED_WITH_BALANCE,
        CHARGED_OFF,
        DELINQUENT,
        OVERLIMIT,
        CREDIT_BALANCE,
        UPGRADING,
        CREDIT_LINE_INCREASE_ELIGIBLE,
        PRE_DELIVERY,
        DORMANT,
    }

    /**
     * Types of products related to the account.
     */
    enum class ProductType {
        /**
         * Declaration order sets ordinals; LOCAccount holds exactly one non-null ProductType.
         */
        DUAL_CARD,
        LIMITED_USE_DUAL_CARD,
        PRIVATE_LABEL,
        INSTALLMENT_LOAN,
        INSTALLMENT_LOAN_MONTHLY,
        INSTALLMENT_LOAN_SECURED,
        INSTALLMENT_LOAN_PAY_IN_FOUR,
    }

    /**
     * Upgrade status values.
     */
    enum class UpgradeStatus(val value: String?) {
        /**
         * Each constant stores its own name as value, so fromValue accepts the same text that name
         * returns. When adding a constant, keep the string in step with the name, or fromValue
         * will match only the stored string.
         */
        ACCOUNT_BUILD("ACCOUNT_BUILD"),
        EMBOSSING("EMBOSSING"),
        OFFER_ACCEPTED_START("OFFER_ACCEPTED_START"),
        OFFER_ACCEPTED_END("OFFER_ACCEPTED_END"),
        OFFER_PURGED("OFFER_PURGED"),
        LOST_STOLEN_CLOSED("LOST_STOLEN_CLOSED"),
        LOST_STOLEN_COLLIDES_TRANSFER("LOST_STOLEN_COLLIDES_TRANSFER"),
        /**
         * This semicolon ends the constant list and is required because a companion object
         * follows.
         */
        ;

        companion object {
            /**
             * Does a linear search over entries, comparing value with ==, so matching is exact and
             * case-sensitive: fromValue("EMBOSSING") returns EMBOSSING, while
             * fromValue("embossing") returns null. Every constant carries a non-null value, so a
             * null argument or an unknown string yields null rather than throwing as valueOf
             * would.
             */
            fun fromValue(value: String?): UpgradeStatus? = UpgradeStatus.entries.find { it.value == value }
        }
    }

    /**
     * List of enabled enrollments.
     */
    enum class Enrollments {
        /**
         * LOCAccount.enrollments is a List, so the same constant may appear more than once, and
         * order matters for equality.
         */
        CREDIT_HEALTH,
        WAIVED_INTEREST,
        INTRO_RATE_LOAN,
    }

    /**
     * Card art information.
     */
    class CardArt internal constructor(
        val imageUri: String? = null,
    ) {
        /**
         * Two CardArt instances are equal when their imageUri strings match, including when both
         * are null.
         */
        override fun equals(other: Any?) = other === this ||
            (other is CardArt && imageUri == other.imageUri)

        /**
         * Uses the Kotlin nullable hashCode extension, so a null imageUri hashes to 0.
         * CardArt(null) therefore adds 0 to LOCAccount.hashCode, just as a missing cardArt does,
         * though equals still tells the two apart.
         */
        override fun hashCode() = imageUri.hashCode()

        override fun toString() = "CardArt(imageUri=$imageUri)"

        /**
         * The empty companion gives a receiver for extension functions declared on
         * CardArt.Companion, such as factories.
         */
        companion object
    }

    /**
     * Amounts, dates, rates and terms are kept as nullable strings, so equality and hashing
     * compare text, not numeric or date values: "10.0" and "10.00" differ. Only termRemaining is
     * numeric.
     */
    class Installment(
        val principalAmount: String?,
        val monthlyAmountDue: String?,
        val nextPaymentDueAmount: String?,
        val totalAmountPaid: String?,
        val endDate: String?,
        val interestRate: String?,
        val loanTerm: String?,
        val startDate: String?,
        val purchaseAmount: String?,
        val payoffValidThrough: String?,
        val termRemaining: Int?,
        val principalRemaining: String?,
    ) {
        /**
         * Compares all twelve fields with ==, so null matches only null and every field must
         * agree.
         */
        override fun equals(other: Any?) = other === this ||
            (
                other is Installment &&
                    principalAmount == other.principalAmount &&
                    monthlyAmountDue == other.monthlyAmountDue &&
                    nextPaymentDueAmount == other.nextPaymentDueAmount &&
                    totalAmountPaid == other.totalAmountPaid &&
                    endDate == other.endDate &&
                    interestRate == other.interestRate &&
                    loanTerm == other.loanTerm &&
                    startDate == other.startDate &&
                    purchaseAmount == other.purchaseAmount &&
                    payoffValidThrough == other.payoffValidThrough &&
                    termRemaining == other.termRemaining &&
                    principalRemaining == other.principalRemaining
            )

        /**
         * Folds the same twelve fields that equals uses with the 31-multiplier pattern; Int
         * overflow simply wraps. Null fields contribute 0 through the nullable hashCode extension,
         * so an Installment whose fields are all null hashes to 0.
         */
        override fun hashCode(): Int {
            var result = principalAmount.hashCode()
            result = 31 * result + monthlyAmountDue.hashCode()
            result = 31 * result + nextPaymentDueAmount.hashCode()
            result = 31 * result + totalAmountPaid.hashCode()
            result = 31 * result + endDate.hashCode()
            result = 31 * result + interestRate.hashCode()
            result = 31 * result + loanTerm.hashCode()
            result = 31 * result + startDate.hashCode()
            result = 31 * result + purchaseAmount.hashCode()
            result = 31 * result + payoffValidThrough.hashCode()
            // termRemaining is Int?, whose hash is the int value itself, so 12 adds 12 before the
            // next multiply.
            result = 31 * result + termRemaining.hashCode()
            result = 31 * result + principalRemaining.hashCode()
            return result
        }

        /**
         * Prints every field in declaration order, writing null for absent values.
         */
        override fun toString() = "Installment(principalAmount=$principalAmount, monthlyAmountDue=$monthlyAmountDue, " +
            "nextPaymentDueAmount=$nextPaymentDueAmount, totalAmountPaid=$totalAmountPaid, endDate=$endDate, " +
            "interestRate=$interestRate, loanTerm=$loanTerm, startDate=$startDate, purchaseAmount=$purchaseAmount, " +
            "payoffValidThrough=$payoffValidThrough, termRemaining=$termRemaining, " +
            "principalRemaining=$principalRemaining)"
    }

    /**
     * Represents a message to be displayed.
     */
    class Message internal constructor(
        val body: String? = null,
        val displayType: DisplayType,
        val priority: Int,
        val title: String,
        val type: Type,
    ) {
        /**
         * Both enums are nested in Message, so outside code refers to them as
         * LOCAccount.Message.DisplayType and LOCAccount.Message.Type.
         */
        enum class DisplayType { PRIMARY, SECONDARY }
        enum class Type { ALERT, INFORMATION, CONFIRMATION }

        /**
         * priority is compared as a plain Int; nothing in this class orders messages by it.
         */
        override fun equals(other: Any?) = other === this ||
            (
                other is Message &&
                    body == other.body &&
                    displayType == other.displayType &&
                    priority == other.priority &&
                    title == other.title &&
                    type == other.type
            )

        /**
         * Mixes the fields in the same order as equals. displayType and type are enums, whose
         * hashCode is the JVM identity hash, so a Message's hash can differ between process runs
         * and should not be stored or sent.
         */
        override fun hashCode(): Int {
            var result = body.hashCode()
            result = 31 * result + displayType.hashCode()
            result = 31 * result + priority.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString() = "Message(body=$body, displayType=$displayType, priority=$priority, " +
            "title=$title, type=$type)"

        companion object
    }

    /**
     * Network types supported by the account.
     */
    enum class Network {
        /**
         * Declaration order sets ordinals. The network property is nullable, and null adds 0 at
         * its step of LOCAccount.hashCode.
         */
        CARECREDIT,
        CARECREDIT_DUAL_CARD,
        SYNCHRONY_CAR_CARE,
        SYNCHRONY_HOME,
        SYNCHRONY_OUTDOORS,
        VISA_CREDIT_CARD,
    }

    /**
     * Primary account holder.
     */
    class PrimaryHolder internal constructor(
        val name: Name,
    ) {
        /**
         * Delegates to Name equality, so two PrimaryHolder instances are equal exactly when Name's
         * own equals says their names are.
         */
        override fun equals(other: Any?) = other === this ||
            (other is PrimaryHolder && name == other.name)

        override fun hashCode() = name.hashCode()

        override fun toString() = "PrimaryHolder(name=$name)"

        companion object
    }

    /**
     * Details on the Waived Interest Enrollment.
     */
    class WaivedInterest internal constructor(
        val promoEndDate: String?,
        val payOffBalance: String?,
        val paymentAmount: String?,
    ) {
        /**
         * Compares the three strings with ==, so promotion dates and amounts match only when their
         * text is identical.
         */
        override fun equals(other: Any?) = other === this ||
            (
                other is WaivedInterest &&
                    promoEndDate == other.promoEndDate &&
                    payOffBalance == other.payOffBalance &&
                    paymentAmount == other.paymentAmount
            )

        /**
         * With all three fields null, the fold gives 0, then 31*0+0 = 0, then 0 again, so an empty
         * WaivedInterest hashes to 0.
         */
        override fun hashCode(): Int {
            var result = promoEndDate.hashCode()
            result = 31 * result + payOffBalance.hashCode()
            result = 31 * result + paymentAmount.hashCode()
            return result
        }

        override fun toString() = "WaivedInterest(promoEndDate=$promoEndDate, payOffBalance=$payOffBalance, " +
            "paymentAmount=$paymentAmount)"
    }

    /**
     * Like Installment, this class has a public constructor, whereas CardArt, Message,
     * PrimaryHolder and WaivedInterest have internal ones; its promotion values are nullable
     * strings.
     */
    class IntroRateLoan(
        val promoStatus: List<String>?,
        val promoMonthlyPaymentAmount: String?,
        val promoLoanTerm: String?,
        val promoInterestRate: String?,
        val promoExpiryDate: String?,
        val promoLastPaymentDueDate: String?,
    ) {
        /**
         * promoStatus uses List equality, which compares element by element and is
         * order-sensitive; a null list and an empty list are not equal.
         */
        override fun equals(other: Any?) = other === this ||
            (
                other is IntroRateLoan &&
                    promoStatus == other.promoStatus &&
                    promoMonthlyPaymentAmount == other.promoMonthlyPaymentAmount &&
                    promoLoanTerm == other.promoLoanTerm &&
                    promoInterestRate == other.promoInterestRate &&
                    promoExpiryDate == other.promoExpiryDate &&
                    promoLastPaymentDueDate == other.promoLastPaymentDueDate
            )

        override fun hashCode(): Int {
            // A null promoStatus hashes to 0, while an empty list hashes to 1 under the List hash
            // contract, so the two cases stay apart here too.
            var result = promoStatus.hashCode()
            result = 31 * result + promoMonthlyPaymentAmount.hashCode()
            result = 31 * result + promoLoanTerm.hashCode()
            result = 31 * result + promoInterestRate.hashCode()
            result = 31 * result + promoExpiryDate.hashCode()
            result = 31 * result + promoLastPaymentDueDate.hashCode()
            return result
        }

        override fun toString() = "IntroRateLoan(promoStatus=$promoStatus, " +
            "promoMonthlyPaymentAmount=$promoMonthlyPaymentAmount, promoLoanTerm=$promoLoanTerm, " +
            "promoInterestRate=$promoInterestRate, promoExpiryDate=$promoExpiryDate, " +
            "promoLastPaymentDueDate=$promoLastPaymentDueDate)"
    }

    /**
     * Checks identity first, then type, then each of the 35 properties in declaration order,
     * returning false at the first mismatch. The order of checks affects only speed, not the
     * result. A new constructor property must be added here and to hashCode, or two accounts that
     * differ only in it will compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check also returns false for null. LOCAccount is final by Kotlin default, so no
        // subclass can break symmetry.
        if (other !is LOCAccount) return false
        if (accountId != other.accountId) return false
        if (accountIdType != other.accountIdType) return false
        if (accountNumberDisplay != other.accountNumberDisplay) return false
        if (accountType != other.accountType) return false
        if (autopayEnrollment != other.autopayEnrollment) return false
        if (availableCredit != other.availableCredit) return false
        if (multiplePresentationInstruments != other.multiplePresentationInstruments) return false
        if (cardActivationRequired != other.cardActivationRequired) return false
        if (cardArt != other.cardArt) return false
        if (clientId != other.clientId) return false
        // conditions is a List, so the same conditions in a different order, or with a repeat,
        // make two accounts unequal.
        if (conditions != other.conditions) return false
        if (creditLimit != other.creditLimit) return false
        if (creditLineIncreaseEligible != other.creditLineIncreaseEligible) return false
        if (currentBalance != other.currentBalance) return false
        if (eStatementEnrollment != other.eStatementEnrollment) return false
        if (eStatementEnrollmentType != other.eStatementEnrollmentType) return false
        if (installment != other.installment) return false
        if (isAllowable != other.isAllowable) return false
        if (lineOfBusiness != other.lineOfBusiness) return false
        // LocalDate equality compares the calendar date, so two separately parsed instances of the
        // same day are equal.
        if (maximumPaymentDate != other.maximumPaymentDate) return false
        if (messages != other.messages) return false
        if (network != other.network) return false
        if (nickname != other.nickname) return false
        if (paymentInformation != other.paymentInformation) return false
        if (primaryHolder != other.primaryHolder) return false
        if (productName != other.productName) return false
        if (productType != other.productType) return false
        if (portfolio != other.portfolio) return false
        if (upgradeStatus != other.upgradeStatus) return false
        if (lastPaymentAmount != other.lastPaymentAmount) return false
        if (lastPaymentDate != other.lastPaymentDate) return false
        if (waivedInterest != other.waivedInterest) return false
        if (fixedPaymentAmount != other.fixedPaymentAmount) return false
        if (enrollments != other.enrollments) return false
        if (introRateLoan != other.introRateLoan) return false
        return true
    }

    /**
     * Uses the fields and order of equals, keeping the contract that equal accounts have equal
     * hashes. Non-null properties call hashCode directly. Nullable ones use ?: 0, so a missing
     * value adds 0 at its step.
     */
    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + accountIdType.hashCode()
        result = 31 * result + accountNumberDisplay.hashCode()
        result = 31 * result + accountType.hashCode()
        result = 31 * result + (autopayEnrollment?.hashCode() ?: 0)
        result = 31 * result + availableCredit.hashCode()
        // Boolean hashes are 1231 for true and 1237 for false, so flipping one flag changes the
        // value added at this step by 6.
        result = 31 * result + multiplePresentationInstruments.hashCode()
        result = 31 * result + cardActivationRequired.hashCode()
        result = 31 * result + (cardArt?.hashCode() ?: 0)
        result = 31 * result + clientId.hashCode()
        result = 31 * result + conditions.hashCode()
        result = 31 * result + creditLimit.hashCode()
        result = 31 * result + creditLineIncreaseEligible.hashCode()
        result = 31 * result + currentBalance.hashCode()
        result = 31 * result + eStatementEnrollment.hashCode()
        result = 31 * result + eStatementEnrollmentType.hashCode()
        result = 31 * result + (installment?.hashCode() ?: 0)
        result = 31 * result + isAllowable.hashCode()
        result = 31 * result + lineOfBusiness.hashCode()
        result = 31 * result + (maximumPaymentDate?.hashCode() ?: 0)
        result = 31 * result + messages.hashCode()
        result = 31 * result + (network?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + paymentInformation.hashCode()
        result = 31 * result + primaryHolder.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + productType.hashCode()
        result = 31 * result + (portfolio?.hashCode() ?: 0)
        result = 31 * result + (upgradeStatus?.hashCode() ?: 0)
        result = 31 * result + (lastPaymentAmount?.hashCode() ?: 0)
        result = 31 * result + (lastPaymentDate?.hashCode() ?: 0)
        result = 31 * result + (waivedInterest?.hashCode() ?: 0)
        result = 31 * result + (fixedPaymentAmount?.hashCode() ?: 0)
        result = 31 * result + enrollments.hashCode()
        result = 31 * result + (introRateLoan?.hashCode() ?: 0)
        return result
    }

    /**
     * Concatenates every property in declaration order. Nested values print through their own
     * toString overrides, for example cardArt=CardArt(imageUri=...), or null when absent.
     */
    override fun toString() = "LOCAccount(" +
        "accountId=$accountId, " +
        "accountIdType=$accountIdType, " +
        "accountNumberDisplay=$accountNumberDisplay, " +
        "accountType=$accountType, " +
        "autopayEnrollment=$autopayEnrollment, " +
        "availableCredit=$availableCredit, " +
        "multiplePresentationInstruments=$multiplePresentationInstruments, " +
        "cardActivationRequired=$cardActivationRequired, " +
        "cardArt=$cardArt, " +
        "clientId=$clientId, " +
        "conditions=$conditions, " +
        "creditLimit=$creditLimit, " +
        "creditLineIncreaseEligible=$creditLineIncreaseEligible, " +
        "currentBalance=$currentBalance, " +
        "eStatementEnrollment=$eStatementEnrollment, " +
        "eStatementEnrollmentType=$eStatementEnrollmentType, " +
        "installment=$installment, " +
        "isAllowable=$isAllowable, " +
        "lineOfBusiness=$lineOfBusiness, " +
        "maximumPaymentDate=$maximumPaymentDate, " +
        "messages=$messages, " +
        "network=$network, " +
        "nickname=$nickname, " +
        "paymentInformation=$paymentInformation, " +
        "primaryHolder=$primaryHolder, " +
        "productName=$productName, " +
        "productType=$productType, " +
        "portfolio=$portfolio, " +
        "upgradeStatus=$upgradeStatus, " +
        "lastPaymentAmount=$lastPaymentAmount, " +
        "lastPaymentDate=$lastPaymentDate, " +
        "waivedInterest=$waivedInterest, " +
        "fixedPaymentAmount=$fixedPaymentAmount, " +
        "enrollments=$enrollments, " +
        "introRateLoan=$introRateLoan" +
        ")"

    /**
     * Like the nested companions, this empty companion serves only as a receiver for extension
     * members declared on LOCAccount.Companion.
     */
    companion object
}
