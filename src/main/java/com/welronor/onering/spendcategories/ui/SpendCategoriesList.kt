package com.welronor.onering.spendcategories.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.welronor.onering.cardshippingstatus.theme.alphaForApp
import com.welronor.onering.core.ui.R
import com.welronor.onering.core.ui.theme.ui.AppName
import com.welronor.onering.spendcategories.viewmodel.SpendingCategoriesViewModel
import com.welronor.onering.spendcategories.viewmodel.SpendingCategoriesViewState
import java.util.Locale

/**
 * Composable function to display a sortable category list.
 */
@Composable
fun CategoryList(
    parameters: SpendingCategoriesParameters,
    themeState: SpendingCategoriesViewState,
    onSortClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val sortCategoryState = themeState.sortCategoryState

    Column(
        modifier = modifier.background(MaterialTheme.colorScheme.surface)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            val categoryText = if(parameters.appName == AppName.SYPI)
            { stringResource(R.string.g) }
            else
            { stringResource(R.string.h)}


            // Header Label to Display
            Text(
                modifier = Modifier
                    .testTag("categoryHeaderLabel")
                    .focusable(),
                text = categoryText,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            // Sort Button to Display
            SortButton(sortCategoryState, onSortClick, parameters = parameters)
        }

        Spacer(Modifier.size(dimensionResource(R.dimen.c)))

        // Chart Visualization

        CategoryChart(parameters = parameters, themeState = themeState )

        Spacer(Modifier.size(dimensionResource(R.dimen.g)))

        // Disclaimer Text
        val disclaimerText = buildAnnotatedString {
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) { append(stringResource(R.string.w)) }
            append(stringResource(R.string.D))
        }
        Text(
            modifier = Modifier
                .padding(top =  dimensionResource(R.dimen.b),
                    bottom= dimensionResource(R.dimen.b))
                .testTag("disclaimerText")
                .focusable(),

            text = disclaimerText,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.size(dimensionResource(R.dimen.g)))

    }
}

/**
 * Composable function for the Sort Button.
 */
@Composable
fun SortButton(
    sortCategoryState: Boolean,
    onSortClick: () -> Unit,
    parameters: SpendingCategoriesParameters,
    modifier: Modifier = Modifier) {

    if (parameters.appName == AppName.SYPI) {
        Row(
            modifier = Modifier
                .testTag("sortButton")
                .semantics (mergeDescendants = false) {
                    role = Role.Button
                    contentDescription = "Sort"
                }
                .clickable { onSortClick() },
        ) {


            Text(
                text = stringResource(R.string.B),
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier
                    .clearAndSetSemantics { }
                    .testTag("amountFilterButtonText"),
            )


            Icon(
                painter = painterResource(
                    id = if(!sortCategoryState) R.drawable.J else R.drawable.K
                ),
                contentDescription = "Sort Icon",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clearAndSetSemantics { },
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    } else {
        Row(
            modifier = Modifier
                .testTag("sortButton")
                .semantics (mergeDescendants = false) {
                    role = Role.Button
                }
                .clickable { onSortClick() },
        ) {
            val text = if (!sortCategoryState) {
                R.string.c
            } else {
                R.string.b
            }
            Text(
                text = stringResource(text),
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.testTag("amountFilterButtonText")
            )
        }
    }
}

/**

 * Composable function for the Chart Data.
 */
@Composable
fun CategoryChart(
    parameters: SpendingCategoriesParameters,
    themeState: SpendingCategoriesViewState,
    modifier: Modifier = Modifier) {

    Card(
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.background
        ),
        shape = RoundedCornerShape(6.dp),
        elevation = CardDefaults.cardElevation(
            defaultElevation = dimensionResource(R.dimen.g)
        ),
    ) {

        Column(modifier = Modifier.padding(8.dp)) {
            themeState.categoryList?.forEachIndexed { index, category ->
                CategoryChartItem(
                    parameters = parameters,
                    category = category,
                    index = index
                )
            }
        }
    }
}


/**

 * Composable function for a Chart Item.
 */
@Composable
fun CategoryChartItem(
    parameters: SpendingCategoriesParameters,
    category: SpendingCategoriesViewModel.Category,
    index: Int = 0) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .background(MaterialTheme.colorScheme.background)
            .testTag("categoryItem_$index")
            .focusable()
            .focusGroup()
            .focusProperties { canFocus = true }
            .semantics(mergeDescendants = false) {
                contentDescription = "Category: ${category.title.displayName}. Percentage: ${category.percentage}%. " +
                        "Amount: $${String.format(Locale.US, "%,.2f", category.total)}"
            },
    ) {

        Row(verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.testTag("spendCategoryRow")) {

            //ICON

            Icon(
                painter = painterResource(id = category.icon),
                contentDescription = category.title.displayName,
                modifier = Modifier
                    .padding(end = 6.dp)
                    .size(40.dp)
                    .testTag("spendCategoryIcon")
                    .clearAndSetSemantics { },
                tint = Color.Unspecified
            )


            Column(verticalArrangement = Arrangement.SpaceEvenly) {
                    // Category TITLE
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = category.title.displayName,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .testTag("spendManagementListTitle")
                            .clearAndSetSemantics { },
                    )

                    // Amount

                    Text(
                        text = stringResource(R.string.m) +
                                String.format(Locale.US, "%,.2f", category.total),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                        modifier = Modifier
                            .padding(end = dimensionResource(R.dimen.g))
                            .testTag("categoryAmountText")
                            .clearAndSetSemantics { },
                    )
                }

                val percentage = category.percentage
                Text(
                    text = "$percentage%",
                    color = if (parameters.appName == AppName.SYPI) alphaForApp(AppName.SYPI, MaterialTheme.colorScheme.onSurface) else MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier
                        .padding(bottom = dimensionResource(R.dimen.f))
                        .testTag("percentageText")
                        .clearAndSetSemantics { },
                )

                LinearProgressIndicator(
                    progress = { toFraction(category) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .testTag("percentageBar")
                        .clearAndSetSemantics { },
                    color = category.color,
                    trackColor = if (isSystemInDarkTheme()) Color(0xFF3A3A3C) else Color(0xFFECECEE),
                    gapSize = (-1).dp,
                    drawStopIndicator = {
                        ProgressIndicatorDefaults.drawStopIndicator(this, 0.dp, Color.Transparent, StrokeCap.Round)
                    }
                )
            }
        }
    }
}

private fun toFraction(category: SpendingCategoriesViewModel.Category): Float =
    category.percentage / 100
