/*
 * Lists the session's registered accounts as tappable rows and routes a tap into a payment flow. A
 * tap makes that account the session's selected one and logs analytics. It then opens the in-app
 * make-a-payment overlay when the account has no loan or a paid-off loan, and otherwise opens a
 * page whose URL the injected builder makes from the account id. The builder is injected in
 * onAttach, which comes before the fragment shows content or handles taps.
 */
package com.welronor.mysynchrony.makepayment

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.welronor.mysynchrony.navigation.addToActivityContainer
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import javax.inject.Inject
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.accountsummary.composables.CardDetails
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.clickableWithRipple

class SelectPaymentCardFragment : ComposeFragment() {

    /**
     * Set in onAttach through the Dagger component. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mfeUrlBuilder: MfeUrlBuilder

    @Composable
    override fun Content() {
        val analyticsHelper = LocalAnalyticsHelper.current
        // Keyed on Unit, so the view event is tracked once per entry into composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            with(PaymentAnalytics) { analyticsHelper.trackAccountSelectionView() }
        }
        // Remembered per fragment and analytics helper, so the list receives the same lambda
        // across recompositions.
        val onAccountClick = remember(this, analyticsHelper) {
            fun(account: Account) {
                handleAccountSelected(analyticsHelper, account)
            }
        }
        // Recomputed on each recomposition, and unregistered accounts are never shown. With no
        // registered accounts, only the top divider is drawn.
        val accounts = session.getAccounts().filter { it.isRegistered }
        SelectCardContent(accounts, onAccountClick)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BaseApplication.getDaggerComponent().inject(this)
    }

    override fun getTitle(): String {
        return getString(R.string.select_payment_card_title)
    }

    private fun handleAccountSelected(analyticsHelper: AnalyticsHelper, account: Account) {
        // Must come first, because the routing and the URL building below read the account back
        // from the session, not from this argument.
        session.selectAccount(account)
        with(PaymentAnalytics) { analyticsHelper.trackAccountSelectedClick(account.productName) }

        // Throws IllegalStateException if the session still has no selected account after the call
        // above.
        val selectedAccount = session.getSelectedAccount() ?: error("Required value was null.")
        when {
            // For example, an account with no loan, or with loanStatus PAID_OFF, goes to the
            // native overlay. Any other loan status goes to the URL-based page.
            selectedAccount.loan == null || selectedAccount.loan?.loanStatus == LoanStatus.PAID_OFF -> {
                addToActivityContainer(
                    OverlayFragment.newInstance(RootDestination.MakeAPayment),
                )
            }

            else -> {
                // Its title comes from the make_payment_title string, and the URL is built just
                // before the overlay is added.
                openMfePaymentPage()
            }
        }
    }

    private fun buildMakePaymentUrl(): String {
        val account = session.getSelectedAccount() ?: error("Required value was null.")
        // The CareCredit line-of-business flag is passed on so the builder can tell that kind of
        // account apart.
        return mfeUrlBuilder.buildUrl(
            MfePage.MAKE_A_PAYMENT,
            account.accountId,
            isPSCC = account.isCareCreditLineOfBusiness,
        )
    }

    private fun openMfePaymentPage() {
        val url = buildMakePaymentUrl()
        addToActivityContainer(
            OverlayFragment.newInstance(RootDestination.MfeItem(getString(R.string.make_payment_title), url)),
        )
    }
}

// Create a composable function to display CardDetails with the right arrow
@Composable
private fun CardDetailsWithArrow(account: Account, action: (Account) -> Unit) {
    // The whole row is one click target and one accessibility node, read out by product name.
    // clearAndSetSemantics drops the semantics of the card and the chevron inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithRipple { action(account) }
            .padding(start = 8.dp)
            .clearAndSetSemantics {
                contentDescription = account.productName
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        CardDetails(
            account = account,
            modifier = Modifier.weight(1f),
            titleStyle = body2Medium(),
            bodyStyle = body2Regular(),
            contentPadding = PaddingValues(8.dp)
        )
        // Decorative, so its null description keeps it silent. Weights 1 and 0.2 split the row's
        // width 5:1 between the card and the chevron.
        Image(
            painter = painterResource(id = com.welronor.mysynchrony.R.drawable.chevron_icon),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp, 24.dp)
                .weight(0.2f),
        )
    }
}

@Composable
private fun SelectCardContent(accountList: List<Account>, onClick: (account: Account) -> Unit) {

    LazyColumn(
        modifier = Modifier
            .fillMaxHeight()
            .background(Color.White)
    ) {
        // A single divider above the first row. Each row adds its own divider below, so every row
        // is enclosed: two accounts give three dividers.
        item {
            Divider(
                thickness = 1.dp,
                color = colorResource(id = com.welronor.mysynchrony.R.color.colorDivider)
            )
        }
        items(accountList) { account ->
            CardDetailsWithArrow(account, onClick)
            Divider(
                thickness = 1.dp,
                color = colorResource(id = com.welronor.mysynchrony.R.color.colorDivider)
            )
        }
    }

}
