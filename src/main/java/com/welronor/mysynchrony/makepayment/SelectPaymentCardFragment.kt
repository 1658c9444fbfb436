package com.welronor.mysynchrony.makepayment

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.OverlayFragment
import com.welronor.mysynchrony.OverlayFragment.Companion.RootDestination
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.LoanStatus
import com.welronor.mysynchrony.mfe.MfePage
import com.welronor.mysynchrony.mfe.MfeUrlBuilder
import com.welronor.mysynchrony.navigation.navigateTo
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import javax.inject.Inject

class SelectPaymentCardFragment : ComposeFragment() {

    @Inject
    lateinit var mfeUrlBuilder: MfeUrlBuilder

    @Composable
    override fun Content() {
        val analyticsHelper = LocalAnalyticsHelper.current
        // Called in the composition body, so every recomposition tracks the view again.
        PaymentAnalytics.trackAccountSelectionView(analyticsHelper)
        // Keyed on the fragment and the helper, so the same click handler is kept across
        // recompositions.
        val onAccountClick = remember(this, analyticsHelper) {
            fun(account: Account) {
                handleAccountSelected(analyticsHelper, account)
            }
        }
        // Only registered accounts are offered.
        val accounts = session.accounts.filter { it.isRegistered }
        displaySelectCardContent(accounts, onAccountClick)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before Content, which needs mfeUrlBuilder.
        BaseApplication.getDaggerComponent().inject(this)
    }

    override fun getTitle(): String {
        return getString(R.string.select_payment_card_title)
    }

    private fun handleAccountSelected(analyticsHelper: AnalyticsHelper, account: Account) {
        session.selectAccount(account)
        PaymentAnalytics.trackAccountSelectedClick(analyticsHelper, account.productName)

        // Read back from the session after selectAccount; throws if no account is selected.
        val selectedAccount = session.selectedAccount ?: error("Required value was null.")
        when {
            // An account with no loan, or a paid-off loan, goes to the in-app payment flow; any
            // other loan status opens the web payment page.
            selectedAccount.loan == null || selectedAccount.loan?.status == LoanStatus.PAID_OFF -> {
                navigateTo(
                    fragment = this,
                    toFragment = OverlayFragment.newInstance(RootDestination.MakeAPayment),
                )
            }

            else -> {
                openMfePaymentPage()
            }
        }
    }

    private fun buildMakePaymentUrl(): String {
        // Requires a selected account, or throws IllegalStateException.
        val account = session.selectedAccount ?: error("Required value was null.")
        return mfeUrlBuilder.buildUrl(
            MfePage.MAKE_A_PAYMENT,
            account.accountId,
            isCareCredit = account.isCareCreditLineOfBusiness,
        )
    }

    private fun openMfePaymentPage() {
        val url = buildMakePaymentUrl()
        navigateTo(
            fragment = this,
            toFragment = OverlayFragment.newInstance(RootDestination.MfeItem(getString(R.string.make_payment_title), url)),
        )
    }
}
