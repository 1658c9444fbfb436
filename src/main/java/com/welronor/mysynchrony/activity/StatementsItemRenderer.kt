/*
 * Draws the statement list row at an index: the year's header, with its click callbacks wired in,
 * then a divider.
 */
package com.welronor.mysynchrony.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.domain.Statement

class StatementsItemRenderer(
    private val items: List<StatementYear>,
    private val onYearClick: (StatementYear) -> Unit,
    private val onStatementClick: (Statement) -> Unit,
    private val analytics: AnalyticsHelper,
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // Each index maps to exactly one StatementYear, so the index must be within items.
        val year: StatementYear = items[index]

        StatementYearHeader(
            year,
            { onYearClick(year) },
            { statement ->
                onStatementClick(statement)
                // The statement's date is sent to analytics only after onStatementClick has run.
                with(ActivityAnalytics) { analytics.trackStatementDateView(statement.date) }
            },
            year.expanded
        )
        // A 1 dp divider follows every year header.
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(id = R.color.background_divider),
        )
    }
}
