/*
 * Returns a callback that calls goToPromosMfeWebViewPage on this fragment whenever invoked.
 */
package com.welronor.mysynchrony.accountsummary

internal fun AccountSummaryFragment.promosMfeWebViewPageRef(): () -> Unit = { this.goToPromosMfeWebViewPage() }
