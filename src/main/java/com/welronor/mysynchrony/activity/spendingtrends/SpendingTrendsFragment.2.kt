package com.welronor.mysynchrony.activity.spendingtrends

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.ui.RadioOption
import com.welronor.onering.spendcategories.ui.SpendingCategoriesParameters
import com.welronor.onering.spendcategories.ui.SpendingCategoriesView

@Composable
fun FilterStatementsContent(
    statementOptions: List<SpendingTrendsViewModel.StatementOption>,
    onStatementOptionSelected: (SpendingTrendsViewModel.StatementOption) -> Unit,
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        ) {
            // Each click reports its own option; which one shows as selected comes only from
            // isSelected, so the caller must update the list.
            for (option in statementOptions) {
                RadioOption(
                    title = option.title,
                    isSelected = option.isSelected,
                    onSelected = { onStatementOptionSelected(option) }
                )
                // Added after every option, including the last, before the 16dp bottom spacer.
                Spacer(Modifier.size(8.dp))
            }

        }
        Spacer(Modifier.size(16.dp))
    }

}

@Composable
fun SpendingTrendsContent(
    parameters: SpendingCategoriesParameters,
    networkErrorCallback: () -> Unit,
    apiLoadingCallback: () -> Unit,
    apiLoadingFinishedCallback: () -> Unit,
    onFilterClick: () -> Unit,
) {
    // Remembered per networkErrorCallback so the same lambda instance is passed on each
    // recomposition until the callback changes; the Throwable itself is dropped.
    val onError = remember(networkErrorCallback) { { _: Throwable -> networkErrorCallback() } }
    // Remembered once so menu clicks get one stable do-nothing handler across recompositions.
    val noOp = remember { {} }

    SpendingCategoriesView(
        parameters = parameters,
        onError = onError,
        loadingCallback = apiLoadingCallback,
        loadingFinishCallback = apiLoadingFinishedCallback,
        onFilterClick = onFilterClick,
        onMenuClick = noOp
    )
}

/**
 * Both types share the simple name SpendingCategoriesParameters, so the receiver and return types
 * are fully qualified; fields are copied one to one.
 */
fun com.welronor.mysynchrony.domain.SpendingCategoriesParameters.toSpendingCategoriesParameters(): com.welronor.onering.spendcategories.ui.SpendingCategoriesParameters {
    return SpendingCategoriesParameters(
        creditAuthClient = creditAuthClient,
        accountId = accountId,
        accountIdType = accountIdType,
        statementDate = statementDate,
        appName = appName
    )
}
