/*
 * Catalogue of wrapper pages. MfeUrlBuilder.buildUrl appends each page's path and reads its four
 * flags to decide which query parameters the URL carries and which arguments must be non-null.
 */
package com.welronor.mysynchrony.mfe

/**
 * When requiresAccountId or requiresTransactionId is true, buildUrl throws
 * IllegalArgumentException if that argument is null. When requiresAccessToken is true, the token
 * is added only if the session is authenticated.
 */
enum class MfePage(
    val path: String,
    val requiresAccountId: Boolean,
    val requiresTransactionId: Boolean,
    val requiresShowSandbox: Boolean,
    val requiresAccessToken: Boolean
) {
    CREDIT_LIMIT_INCREASE(
        path = "credit-limit-increase",
        requiresAccountId = true,
        requiresTransactionId = false,
        requiresShowSandbox = false,
        requiresAccessToken = false
    ),
    REWARDS(
        path = "rewards",
        requiresAccountId = true,
        requiresTransactionId = false,
        requiresShowSandbox = false,
        requiresAccessToken = false
    ),
    CREDIT_SCORE(
        path = "vantage-score",
        requiresAccountId = false,
        requiresTransactionId = false,
        requiresShowSandbox = false,
        requiresAccessToken = false
    ),
    EDIT_PROFILE(
        path = "profile",
        requiresAccountId = false,
        requiresTransactionId = false,
        requiresShowSandbox = false,
        requiresAccessToken = false
    ),
    /**
     * Shares the profile path with EDIT_PROFILE. Only this constant adds selectedAccountId, and it
     * fails when no account id is given.
     */
    EDIT_PROFILE_WITH_ACCOUNT(
        path = "profile",
        requiresAccountId = true,
        requiresTransactionId = false,
        requiresShowSandbox = false,
        requiresAccessToken = false
    ),
    PROMOS(
        path = "promo-purchases",
        requiresAccountId = true,
        requiresTransactionId = false,
        requiresShowSandbox = false,
        requiresAccessToken = false
    ),
    CREDIT_BALANCE_REFUND(
        path = "credit-balance-refund",
        requiresAccountId = true,
        requiresTransactionId = false,
        requiresShowSandbox = false,
        requiresAccessToken = false
    ),
    MANAGE_CARDHOLDER(
        path = "authorize-user",
        requiresAccountId = true,
        requiresTransactionId = false,
        requiresShowSandbox = false,
        requiresAccessToken = false
    ),
    MANAGE_DISPUTE(
        path = "disputes",
        requiresAccountId = true,
        requiresTransactionId = false,
        requiresShowSandbox = false,
        requiresAccessToken = false
    ),
    /**
     * This is the only page that needs a transactionId, so callers must pass both ids.
     */
    CREATE_DISPUTE(
        path = "create-dispute",
        requiresAccountId = true,
        requiresTransactionId = true,
        requiresShowSandbox = false,
        requiresAccessToken = false
    ),
    MAKE_A_PAYMENT(
        path = "make-a-payment",
        requiresAccountId = true,
        requiresTransactionId = false,
        requiresShowSandbox = false,
        requiresAccessToken = true
    ),
    /**
     * Shares make-a-payment with MAKE_A_PAYMENT. Its sandbox flag adds showSandbox=true and
     * flowId=autopay to the URL.
     */
    MAKE_A_PAYMENT_AUTO_PAY(
        path = "make-a-payment",
        requiresAccountId = true,
        requiresTransactionId = false,
        requiresShowSandbox = true,
        requiresAccessToken = true
    )

}
