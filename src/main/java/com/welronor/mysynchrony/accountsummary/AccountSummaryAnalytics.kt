/*
 * Builds analytics events for the account summary, loan summary and statements screens and passes
 * them to an AnalyticsHelper. Three private factories each create a base AnalyticsEvent carrying
 * page_kind and page_function. Each public function takes one of those bases, adds button, message
 * or account attributes in an apply block, and sends it through trackEvent or logEvent; the two
 * composables send it through TrackPageViewEvent instead. Most entry points are extension
 * functions on AnalyticsHelper, two take the helper as a parameter, and the object holds no state
 * between calls.
 */
package com.welronor.mysynchrony.accountsummary

import android.content.Context
import androidx.compose.runtime.Composable
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.ui.TrackPageViewEvent
import com.welronor.mysynchrony.utils.formatDdMMMyyyy
import java.time.LocalDate

/**
 * Its functions are members of this object, so callers reach them by importing them from the
 * object or by running with the object as a receiver.
 */
object AccountSummaryAnalytics {

/**
 * Builds a new event on every call, so attributes one tracker adds inside apply never carry over
 * into the next tracker's event.
 */
private fun accountSummaryEvent() = AnalyticsEvent(
    "page_kind" to "accountsummary",
    "page_function" to "accountsummary",
    "page_name" to "view",
)

/**
 * Sets no page_name, so every loan tracker below adds its own, either view or add-loan-nickname.
 */
private fun loanSummaryEvent() = AnalyticsEvent(
    "page_kind" to "loansummary",
    "page_function" to "loansummary",
)

/**
 * Shares page_kind with the account summary base but reports under page_function statements with
 * subfunction onering.
 */
private fun statementsEvent() = AnalyticsEvent(
    "page_kind" to "accountsummary",
    "page_function" to "statements",
    "page_subfunction" to "onering",
    "page_name" to "view",
)

fun AnalyticsHelper.trackCreditLimitIncrease() =
    trackEvent(
        accountSummaryEvent().apply {
            // Passes page_function again, with account-services in place of the base value; how a
            // repeated key is resolved is up to addAttributes, and the other account-services
            // trackers rely on the same pattern.
            addAttributes(
                "page_function" to "account-services",
                "button_type" to "button",
                "button_title" to "credit-limit-increase"
            )
        }
    )

fun AnalyticsHelper.trackCreditLimitIncreaseDetails() =
    trackEvent(
        accountSummaryEvent().apply {
            // Unlike trackCreditLimitIncrease, this keeps the base page_function and adds
            // page_name accountdetails, and its title creditlimitincrease has no dashes, so the
            // two taps send different button_title strings.
            addAttributes(
                "page_name" to "accountdetails",
                "page_subfunction" to "multiaccount",
                "button_type" to "button",
                "button_title" to "creditlimitincrease",
            )
        }
    )

/**
 * Sent with logEvent rather than trackEvent, as are the message, no-statements, error and
 * page-view trackers further down.
 */
fun AnalyticsHelper.trackBalanceInfoSheet() =
    logEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "page_subfunction" to "",
                "page_name" to "balance-infosheet",
            )
        }
    )

fun AnalyticsHelper.trackAccountServicesButton() =
    trackEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "button_type" to "button",
                "button_title" to "account-services",
            )
        }
    )

fun AnalyticsHelper.trackDigitalWalletService() =
    trackEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "page_function" to "account-services",
                "button_type" to "button",
                "button_title" to "digital-wallet"
            )
        }
    )

/**
 * Differs from trackDigitalWalletService only in keeping the base page_function instead of
 * account-services.
 */
fun AnalyticsHelper.trackDigitalWallet() =
    trackEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "button_type" to "button",
                "button_title" to "digital-wallet"
            )
        }
    )

fun AnalyticsHelper.trackLoanDetailsClick(account: Account) =
    trackEvent(
        loanSummaryEvent().apply {
            // Loan clicks name event_type explicitly and send the account's accountId as
            // account_alias.
            addAttributes(
                "event_type" to "click",
                "page_subfunction" to "loansummary",
                "page_name" to "view",
                "button_type" to "button",
                "button_title" to "loan-details",
                "account_alias" to account.accountId,
            )
        }
    )

fun AnalyticsHelper.trackMakeAPayment() =
    trackEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "page_subfunction" to "onering",
                "button_type" to "button",
                "button_title" to "make_a_payment",
            )
        }
    )

fun AnalyticsHelper.trackManageCardholders() =
    trackEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "page_function" to "account-services",
                "button_type" to "button",
                "button_title" to "manage-cardholders",
            )
        }
    )

/**
 * The caller supplies the account id directly as a string here, rather than an Account.
 */
fun AnalyticsHelper.trackAccountNotifications(accountId: String) =
    trackEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "page_function" to "account-services",
                "button_type" to "button",
                "button_title" to "account-notifications",
                "account_alias" to accountId
            )
        }
    )

/**
 * Sends at most two messages, each formatted with the format_messages string resource: the first
 * and, when there are two or more, the last, joined by one space. For example, messages A, B, C
 * give format(A) + " " + format(C), so B is dropped; an empty list sends an empty message
 * attribute.
 */
fun AnalyticsHelper.trackOneringMessages(
    context: Context,
    messages: List<Account.Message>
) {
    val attribute = when {
        messages.isEmpty() -> ""
        // With exactly one message, first and last are the same item, so this branch keeps it from
        // being formatted and sent twice.
        messages.size == 1 -> String.format(
            context.getString(R.string.format_messages),
            messages.first().title,
            messages.first().body
        )
        else -> {
            val message1 = String.format(
                context.getString(R.string.format_messages),
                messages.first().title,
                messages.first().body
            )
            val message2 = String.format(
                context.getString(R.string.format_messages),
                messages.last().title,
                messages.last().body
            )
            "$message1 $message2"
        }
    }
    // The combined message text is logged under subfunction onering.
    logEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "page_subfunction" to "onering",
                "message" to attribute
            )
        }
    )
}

fun AnalyticsHelper.trackLoanMakeAPayment(account: Account) =
    trackEvent(
        loanSummaryEvent().apply {
            addAttributes(
                "event_type" to "click",
                "page_subfunction" to "loansummary",
                "page_name" to "view",
                "button_type" to "button",
                "button_title" to "make-a-payment",
                "account_alias" to account.accountId,
            )
        }
    )

fun AnalyticsHelper.trackLoanViewAllActivity(account: Account) =
    trackEvent(
        loanSummaryEvent().apply {
            addAttributes(
                "event_type" to "click",
                "page_subfunction" to "loansummary",
                "page_name" to "view",
                "button_type" to "button",
                "button_title" to "view-all-activity",
                "account_alias" to account.accountId,
            )
        }
    )

fun AnalyticsHelper.trackPromoPurchases() =
    trackEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "page_subfunction" to "onering",
                "button_type" to "button",
                "button_title" to "promo-purchases",
            )
        }
    )

/**
 * Shares page_function register-account with trackContinueRegistration; only the button title
 * differs between the two.
 */
fun AnalyticsHelper.trackRegisterAccount(accountId: String) =
    trackEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "page_function" to "register-account",
                "button_type" to "button",
                "button_title" to "register-account",
                "account_alias" to accountId
            )
        }
    )

/**
 * Keeps the base page_function and sends no account id, and its title registeraccount has no dash,
 * unlike trackRegisterAccount.
 */
fun AnalyticsHelper.trackUnregisteredRegisterAccount() =
    trackEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "page_subfunction" to "unregistered",
                "button_type" to "button",
                "button_title" to "registeraccount",
            )
        }
    )

fun AnalyticsHelper.trackContinueRegistration(accountId: String) =
    trackEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "page_function" to "register-account",
                "button_type" to "button",
                "button_title" to "continue",
                "account_alias" to accountId
            )
        }
    )

fun AnalyticsHelper.trackRewardsTap(
    clientId: String,
    displayName: String
) {
    // The clientId and displayName go only into the breadcrumb text; the event itself carries
    // neither.
    recordBreadcrumb("Rewards - Account Summary - Tap Rewards $clientId $displayName")
    trackEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "page_subfunction" to "onering",
                "button_type" to "button",
                "button_title" to "reward"
            )
        }
    )
}

fun AnalyticsHelper.trackLoanNicknameSave() =
    trackEvent(
        loanSummaryEvent().apply {
            addAttributes(
                "event_type" to "click",
                "page_subfunction" to "loansummary",
                "page_name" to "add-loan-nickname",
                "button_type" to "button",
                "button_title" to "save",
            )
        }
    )

/**
 * Built from scratch instead of from the base, with the same page_kind and page_name but
 * page_function transaction-details.
 */
fun AnalyticsHelper.trackPaymentScheduled() =
    trackEvent(
        AnalyticsEvent(
            "page_kind" to "accountsummary",
            "page_function" to "transaction-details",
            "page_name" to "view",
            "button_type" to "button",
            "button_title" to "payment-scheduled"
        )
    )

fun AnalyticsHelper.trackStatementsTap() =
    trackEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "button_type" to "button",
                "button_title" to "statements"
            )
        }
    )

fun AnalyticsHelper.trackTransactionsTap() =
    trackEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "button_type" to "button",
                "button_title" to "transactions"
            )
        }
    )

/**
 * Formats messages the same way as trackOneringMessages, first and last only, but uses the
 * account's own messages and adds the product name as attribute under subfunction unregistered.
 */
fun AnalyticsHelper.trackUnregisteredMessages(
    context: Context,
    account: Account
) {
    val messages = account.messages
    val message = when {
        messages.isEmpty() -> ""
        messages.size == 1 -> String.format(
            context.getString(R.string.format_messages),
            messages.first().title,
            messages.first().body
        )
        else -> {
            val message1 = String.format(
                context.getString(R.string.format_messages),
                messages.first().title,
                messages.first().body
            )
            val message2 = String.format(
                context.getString(R.string.format_messages),
                messages.last().title,
                messages.last().body
            )
            "$message1 $message2"
        }
    }
    logEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "page_subfunction" to "unregistered",
                "attribute" to account.productName,
                "message" to message
            )
        }
    )
}

/**
 * The event is rebuilt each time this composable's body runs and handed to TrackPageViewEvent; the
 * Statements: prefix separates this message from the transactions failure below.
 */
@Composable
fun TrackStatementsFailure(message: String) =
    TrackPageViewEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "page_subfunction" to "onering",
                "message" to "Statements: $message"
            )
        }
    )

@Composable
fun TrackTransactionsFailure(message: String) =
    TrackPageViewEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "page_subfunction" to "onering",
                "message" to "Transactions: $message"
            )
        }
    )

/**
 * Takes the helper as a parameter instead of being an extension, so callers pass their helper
 * explicitly.
 */
fun recordAccountSummaryViewAllTapEvent(analyticsHelper: AnalyticsHelper) =
    analyticsHelper.trackEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "event_type" to "click",
                "button_type" to "button",
                "button_title" to "view-all-activity"
            )
        }
    )

/**
 * The product name and last four digits name the account, as in the account's product label.
 */
fun recordAccountSummaryEditAccountDetailsTappedEvent(analyticsHelper: AnalyticsHelper, productName: String, last4: String) =
    analyticsHelper.trackEvent(
        accountSummaryEvent().apply {
            // product_label is the product name and last four joined by a dash with no other
            // change, so "Store Card" and "1234" give "Store Card-1234".
            addAttributes(
                "event_type" to "click",
                "button_type" to "button",
                "button_title" to "edit-account-details",
                "product_label" to "$productName-$last4"
            )
        }
    )

/**
 * The product name is used as given, not passed through toSlug, so "Store Card" yields the title
 * "Store Card-store-locator".
 */
fun AnalyticsHelper.trackStoreLocator(account: Account) =
    trackEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "button_type" to "button",
                "button_title" to "${account.productName}-store-locator"
            )
        }
    )

/**
 * The button title is the tapped statement's date as formatted by formatDdMMMyyyy.
 */
fun AnalyticsHelper.trackStatementDateTap(statementDate: LocalDate) =
    trackEvent(
        statementsEvent().apply {
            addAttributes(
                "button_type" to "button",
                "button_title" to statementDate.formatDdMMMyyyy()
            )
        }
    )

fun AnalyticsHelper.trackStatementEnrollment(
    enrollment: Account.StatementEnrollmentType
) =
    trackEvent(
        statementsEvent().apply {
            // The if expression yields one button_title pair: PAPER sends gopaperless, and any
            // other enrollment type sends manageestatements.
            addAttributes(
                "button_type" to "button",
                if (enrollment == Account.StatementEnrollmentType.PAPER)
                    "button_title" to "gopaperless"
                else
                    "button_title" to "manageestatements",
            )
        }
    )

fun AnalyticsHelper.trackNoStatements() =
    logEvent(
        statementsEvent().apply {
            addAttributes(
                "page_name" to "nostatements",
                "attribute" to "product: ${this@trackNoStatements.getAccountIdLowerCase()}",
            )
        }
    )

fun AnalyticsHelper.trackStatementError(errorMessage: String) =
    logEvent(
        statementsEvent().apply {
            // Records the caller's error text alongside the same product attribute used by
            // trackNoStatements.
            addAttributes(
                "page_name" to "error",
                "attribute" to "product: ${this@trackStatementError.getAccountIdLowerCase()}",
                "message" to errorMessage,
            )
        }
    )

/**
 * Logs only the product attribute on top of the statements base, with no page_name or button
 * fields.
 */
fun AnalyticsHelper.trackProductAttribute() =
    logEvent(
        statementsEvent().apply {
            addAttributes(
                "attribute" to "product: ${this@trackProductAttribute.getAccountIdLowerCase()}"
            )
        }
    )

fun AnalyticsHelper.trackViewStatements() =
    trackEvent(
        statementsEvent().apply {
            addAttributes(
                "button_type" to "button",
                "button_title" to "viewstatements",
            )
        }
    )

fun AnalyticsHelper.trackActivateCard() =
    trackEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "page_function" to "account-services",
                "button_type" to "button",
                "button_title" to "activate-card"
            )
        }
    )

/**
 * Sends the same base, attributes and call as trackAccountServicesButton.
 */
fun AnalyticsHelper.trackAccountServices() =
    trackEvent(
        accountSummaryEvent().apply {
            addAttributes(
                "button_type" to "button",
                "button_title" to "account-services"
            )
        }
    )

// Trims, lowercases and joins whitespace runs with dashes
private fun String.toSlug() = trim().lowercase().replace("\\s+".toRegex(), "-")

/**
 * The caller's title is slugged first, so "  Pay My  Bill " becomes "pay-my-bill".
 */
fun AnalyticsHelper.trackQuickLink(buttonTitle: String) =
    trackEvent(
        AnalyticsEvent(
            "event_type" to "click",
            "page_kind" to "accountsummary",
            "page_function" to "account-services",
            "page_name" to "quick-link",
            "button_type" to "button",
            "button_title" to buttonTitle.toSlug(),
        )
    )

/**
 * Logged as a pageview and combines two sources: the product attribute comes from the helper and
 * account_alias from the passed account.
 */
fun AnalyticsHelper.trackLoanPageView(account: Account) =
    logEvent(
        loanSummaryEvent().apply {
            addAttributes(
                "event_type" to "pageview",
                "page_subfunction" to "loansummary",
                "page_name" to "view",
                "attribute" to "product: ${this@trackLoanPageView.getAccountIdLowerCase()}",
                "account_alias" to account.accountId,
            )
        }
    )

/**
 * Same shape as trackLoanPageView but under subfunction modify on the add-loan-nickname page.
 */
fun AnalyticsHelper.trackLoanNicknameModify(account: Account) =
    logEvent(
        loanSummaryEvent().apply {
            addAttributes(
                "event_type" to "pageview",
                "page_subfunction" to "modify",
                "page_name" to "add-loan-nickname",
                "attribute" to "product: ${this@trackLoanNicknameModify.getAccountIdLowerCase()}",
                "account_alias" to account.accountId,
            )
        }
    )

/**
 * The tap that opens nickname entry is sent from page view, while trackLoanNicknameSave reports
 * from page add-loan-nickname.
 */
fun AnalyticsHelper.trackLoanNicknameTap() =
    trackEvent(
        loanSummaryEvent().apply {
            addAttributes(
                "event_type" to "click",
                "page_subfunction" to "loansummary",
                "page_name" to "view",
                "button_type" to "button",
                "button_title" to "add-loan-nickname",
            )
        }
    )

fun AnalyticsHelper.trackChangePaymentDueDate() = trackEvent(
    accountSummaryEvent().apply {
        addAttributes(
            "page_function" to "account-services",
            "button_type" to "button",
            "button_title" to "change-payment-due-date"
        )
    }
)

/**
 * Uses the statements base, whereas trackBalanceInfoSheet uses the account summary base.
 */
fun AnalyticsHelper.trackTermsInfoSheet() =
    logEvent(
        statementsEvent().apply {
            addAttributes(
                "page_subfunction" to "",
                "page_name" to "terms-infosheet"
            )
        }
    )

/**
 * Keeps the base page_function, unlike the account-services trackers.
 */
fun AnalyticsHelper.trackManageCreditBalance() =
    trackEvent(
    accountSummaryEvent().apply {
        addAttributes(
            "button_type" to "button",
            "button_title" to "manage-credit-balance",
        )
    }
)
}
