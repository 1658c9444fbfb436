/*
 * Renders the spending-categories screen for the case with no data to show, as one scrolling
 * column that puts EmptyChart first, then an optional Filter pill, then a centered title and
 * description. The caller owns all state and handlers: themedState, parameters and onFilterClick
 * are only passed down to the child composables. The only state kept here is the scroll position.
 * Whether the filter appears depends only on parameters.appName.
 */
package com.welronor.onering.spendcategories.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.welronor.onering.core.ui.R
import com.welronor.onering.core.ui.theme.ui.AppName
import com.welronor.onering.spendcategories.viewmodel.SpendingCategoriesViewState

@Composable
@Suppress("detekt:LongMethod")
fun SpendCategoriesEmptyScreen(
    modifier: Modifier = Modifier,
    themedState: SpendingCategoriesViewState,
    onFilterClick: () -> Unit,
    parameters: SpendingCategoriesParameters
) {
    // Remembered so the scroll position survives recomposition; the column scrolls so the texts
    // stay reachable on short screens or with large fonts.
    val scrollState = rememberScrollState()

    // Called with no arguments, material3 MaterialTheme takes its defaults from the current theme,
    // so the colors and typography read below follow whatever theme the caller provides.
    MaterialTheme {
        // Modifier order matters: the background is drawn inside the scrolling area and before the
        // padding, so the padded margin is filled with the background color too.
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .background(MaterialTheme.colorScheme.background)
                .padding(dimensionResource(R.dimen.b)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The same onFilterClick goes to EmptyChart and to Filter, so both lead to one
            // handler.
            EmptyChart(themedState, parameters, onFilterClick)

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.b)))

            // Only MY_SYNC and CARE_CREDIT show the filter; for any other appName both the Filter
            // and its trailing spacer are skipped, so no extra gap is left.
            if (parameters.appName == AppName.MY_SYNC || parameters.appName == AppName.CARE_CREDIT) {
                // Aligning to Start overrides the column's center alignment for this child only,
                // which left-aligns the pill while the texts stay centered.
                Filter(
                    onClick = onFilterClick,
                    themedState = themedState,
                    modifier = Modifier.align(Alignment.Start)
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.b)))
            }

            // Groups the title and description so they share one bottom padding below the last
            // text.
            Column(
                modifier = Modifier.padding(
                    bottom = dimensionResource(R.dimen.b)
                )
            ) {
                // focusable lets keyboard and accessibility focus stop on static text; the test
                // tag is the handle UI tests use to find it.
                Text(
                    text = stringResource(R.string.v),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(R.dimen.a)
                        )
                        .testTag("emptyStateTitle")
                        .focusable(),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = stringResource(R.string.a),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("emptyStateDescription")
                        .focusable(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center

                )
            }
        }
    }
}
