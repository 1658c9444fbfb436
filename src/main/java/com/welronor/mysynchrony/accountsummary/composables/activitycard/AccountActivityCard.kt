package com.welronor.mysynchrony.accountsummary.composables.activitycard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.AccountSummaryAnalytics
import com.welronor.mysynchrony.accountsummary.AccountSummaryUiState
import com.welronor.mysynchrony.accountsummary.composables.ScheduledPaymentBannerData
import com.welronor.mysynchrony.domain.Statement
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.BottomShadow
import com.welronor.mysynchrony.ui.subtitle2Medium
import com.welronor.mysynchrony.ui.theme.fontFamily
import com.welronor.mysynchrony.utils.VisibilityState

/**
 * initialTab must be 0 (Transactions) or 1 (Statements); any other value makes the indicator's
 * tabPositions lookup throw.
 */
@Composable
fun ActivityCard(
    initialTab: Int = 0,
    state: AccountSummaryUiState,
    onViewAllTransactionsClick: () -> Unit,
    onViewAllStatementsClick: () -> Unit,
    onTransactionClick: (Transaction) -> Unit,
    onLastStatementClick: (Statement) -> Unit,
    onPaperlessSettingsClick: () -> Unit,
    scheduledPaymentBannerState: VisibilityState<ScheduledPaymentBannerData?>,
    onScheduledPaymentBannerClick: () -> Unit,
) {
    val analyticsHelper = LocalAnalyticsHelper.current

    // Saved across recreation, so initialTab only sets the first selection and later changes to it
    // are ignored.
    var selectedTab by rememberSaveable { mutableIntStateOf(initialTab) }

    Box(
        Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.account_activity),
                modifier = Modifier.padding(top = 17.dp, start = 16.dp),
                style =
                TextStyle(
                    color = colorResource(R.color.light_text_active),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                ),
            )

            Spacer(modifier = Modifier.height(8.dp))

            // List order fixes the tab indexes that the analytics and content `when` blocks below
            // match on; reordering means updating both.
            val tabTitles = listOf(
                stringResource(R.string.transactions),
                stringResource(R.string.statements),
            )

            TabRow(
                selectedTabIndex = selectedTab,
                modifier = Modifier.fillMaxWidth(),
                containerColor = Color.Transparent,
                contentColor = colorResource(R.color.light_action),
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                        height = 3.dp,
                        color = colorResource(R.color.light_action),
                    )
                },
                divider = {},
            ) {
                tabTitles.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTab == index,
                        onClick = {
                            selectedTab = index
                            when (selectedTab) {
                                0 -> with(AccountSummaryAnalytics) { analyticsHelper.trackTransactionsTap() }

                                1 -> with(AccountSummaryAnalytics) { analyticsHelper.trackStatementsTap() }
                            }
                        },
                        text = {
                            Text(
                                text = title,
                                style = subtitle2Medium(),
                            )
                        },
                        selectedContentColor = colorResource(R.color.light_action),
                        unselectedContentColor = colorResource(R.color.light_text_active),
                    )
                }
            }

            // Only the selected tab's content is composed; an index outside 0..1 renders no
            // content.
            when (selectedTab) {
                0 -> {
                    transactionsTab(
                        state.transactionsServiceState,
                        scheduledPaymentBannerState,
                        onViewAllTransactionsClick,
                        onTransactionClick,
                        onScheduledPaymentBannerClick,
                    )
                }

                1 -> {
                    statementsTab(
                        state.statementsTabState,
                        onLastStatementClick,
                        onViewAllStatementsClick,
                        onPaperlessSettingsClick,
                    )
                }
            }
        }

        // Placed after the Column so the shadow draws over the card content at the bottom edge.
        BottomShadow(Modifier.align(Alignment.BottomCenter))
    }
}
