/*
 * Builds the account summary's quick-actions panel as a vertical list of tappable cards, each
 * shown only when its check on the passed QuickActionsState holds. QuickActionCardDetails picks
 * which cards appear and wires each one to a callback from the caller. QuickActionNavigationItem
 * wraps the content in a clickable card with a button role. QuickActionNavigationItemContent lays
 * out the icon, title, optional subtitle and a bottom divider. Only the promo-purchases card also
 * records an analytics event, using the helper read from the composition local.
 */
package com.welronor.mysynchrony.accountsummary.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.AccountServicesController
import com.welronor.mysynchrony.accountsummary.AccountSummaryAnalytics
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.BottomShadow
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.clickableWithRipple
import com.welronor.mysynchrony.ui.subtitle1Medium

/**
 * Cards come in a fixed order: credit limit, promo purchases, card payment, rewards. Each one is
 * gated on its own, so any subset can appear, and spacedBy puts 8dp only between the cards
 * actually shown. With no cards, the column still takes 32dp of height from its padding.
 */
@Composable
fun QuickActionCardDetails(
    quickActionsState: AccountServicesController.QuickActionsState,
    onCreditLimitClicked: () -> Unit,
    onLocatorClicked: () -> Unit,
    onViewAllPromosClicked: () -> Unit,
    onRewardsClicked: () -> Unit
) {
    // This is read in the composable body because CompositionLocal.current can't be read inside
    // the non-composable onClick lambda, so the helper is captured here for the promo tap.
    val analyticsHelper = LocalAnalyticsHelper.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Unlike the other three cards, this one is gated by the plain enabled flag rather than an
        // access check.
        if (quickActionsState.quickActionsEnabled) {
            QuickActionNavigationItem(
                title = stringResource(R.string.request_credit_limit_increase),
                painter = painterResource(id = R.drawable.ic_arrow_up),
                onClick = onCreditLimitClicked,
            )
        }
        // This is the only card whose click also fires analytics; the other callbacks are passed
        // through untouched.
        if (quickActionsState.hasPromoPurchasesAccess()) {
            QuickActionNavigationItem(
                title = stringResource(R.string.plan_promo_purchases_label),
                painter = painterResource(id = R.drawable.ic_bag),
                onClick = {
                    onViewAllPromosClicked.invokeAndTrack(analyticsHelper)
                }
            )
        }
        if (quickActionsState.hasCardPaymentAccess()) {
            // This is the only card with a subtitle, so it alone gets the spacer and the secondary
            // text line.
            QuickActionNavigationItem(
                title = stringResource(R.string.make_payment_label),
                subtitle = stringResource(R.string.card_payment_locator_release),
                painter = painterResource(id = R.drawable.ic_dollar),
                onClick = onLocatorClicked,
            )
        }
        if (quickActionsState.hasRewardsAccess()) {
            QuickActionNavigationItem(
                title = stringResource(R.string.rewards_web_view_title),
                painter = painterResource(id = R.drawable.ic_reward),
                onClick = onRewardsClicked,
            )
        }

    }
}

/**
 * Runs the receiver callback first, then records the promo-purchases event through
 * AccountSummaryAnalytics' extension on the helper. If the callback throws, no event is tracked.
 */
private fun (() -> Unit).invokeAndTrack(analyticsHelper: AnalyticsHelper) {
    invoke()
    with(AccountSummaryAnalytics) { analyticsHelper.trackPromoPurchases() }
}

/**
 * Marks the semantics node as a button so accessibility services announce the card as one.
 */
private fun SemanticsPropertyReceiver.setButtonRole() {
    role = Role.Button
}

/**
 * Modifier order matters here: clip comes before clickableWithRipple, so the ripple stays inside
 * the 10dp rounded shape.
 */
@Composable
private fun QuickActionNavigationItem(
    title: String,
    subtitle: String? = null,
    painter: Painter,
    onClick: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(10.dp))
            .clickableWithRipple(onClick = onClick)
            .shadow(elevation = 0.dp, shape = RoundedCornerShape(10.dp))
            .semantics(mergeDescendants = false) {
                setButtonRole()
            },
        shape = RoundedCornerShape(8.dp),
    ) {
        QuickActionNavigationItemContent(
            painter = painter,
            title = title,
            subtitle = subtitle,
        )
    }
}

/**
 * The Card's content is a column, so the 1dp bottom shadow emitted after the row stacks beneath
 * it.
 */
@Composable
private fun QuickActionNavigationItemContent(
    painter: Painter,
    title: String,
    subtitle: String?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painter,
            contentDescription = null, // Decorative
            modifier = Modifier
                .padding(end = 16.dp)
                .wrapContentWidth(),
        )
        // weight(1f) gives the text whatever width the icon leaves, so long titles wrap instead of
        // pushing past the card edge.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = colorResource(R.color.text_primary),
                style = subtitle1Medium(),
            )
            // A null subtitle leaves out both the spacer and the text, so single-line cards get no
            // extra 8dp gap.
            if (subtitle != null) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = subtitle,
                    color = colorResource(R.color.text_secondary),
                    style = body2Regular()
                )
            }
        }
    }
    BottomShadow(height = 1.dp)
}
