/*
 * Shows a placeholder spending card when there is nothing to chart: a full ring in a neutral
 * color, a zero total and, only when the parameters' app name is SYPI, a header row with a
 * statement-date label and a filter button. The caller passes the view state for the date label
 * and a click handler that the filter button forwards to. The ring color comes from
 * emptyWheelColor, which follows the system dark-theme setting.
 */
package com.welronor.onering.spendcategories.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.Canvas
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welronor.onering.core.ui.R
import com.welronor.onering.core.ui.theme.ui.AppName
import com.welronor.onering.spendcategories.viewmodel.SpendingCategoriesViewState

/**
 * Reads only the selected statement date from the state and only the app name from the parameters,
 * so the card looks the same whatever spending data the state holds.
 */
@Composable
internal fun EmptyChart(
    themedState: SpendingCategoriesViewState,
    parameters: SpendingCategoriesParameters,
    onClick: () -> Unit
) {
    // A 360-degree sweep closes the arc into a full ring, so no slice or start point can be seen.
    val sweepAngle = 360f

    Card(
        Modifier
            .fillMaxWidth()
            .testTag("spendWheelView")
    ) {
        Column(
            Modifier
                .background(color = MaterialTheme.colorScheme.surface)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header row and the spacer below it appear only in this branch; for any other app
            // name the ring sits directly at the top of the card.
            if (parameters.appName == AppName.SYPI) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(2.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        modifier = Modifier
                            .testTag("recentActivityLabel")
                            .focusable(),
                        text = themedState.selectedStatementDate?.let {
                            "Activity ending on " + formatStatementDate(it)
                        } ?: stringResource(R.string.A),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Plain text acts as the filter button: the Button role and its own content
                    // description let accessibility services announce it as a control, and the
                    // click only forwards to onClick.
                    Text(
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                role = Role.Button
                                contentDescription = "Filter by Statement Date"
                            }
                            .clickable { onClick() }
                            .testTag("filterButton"),
                        text = "Filter",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.f)))
            }
            // Resolved here because stringResource and emptyWheelColor are composable and cannot
            // be called inside the Canvas draw lambda.
            val statusDescription = stringResource(R.string.o)
            val placeholderColor = emptyWheelColor()

            Canvas(
                Modifier
                    .width(150.dp)
                    .height(150.dp)
                    .semantics(mergeDescendants = false) {
                        contentDescription = statusDescription
                    }
                    .testTag("statusSpendWheelCanvas")
                    .focusable()
            ) {
                // Inset by half the stroke width so the ring stays inside the canvas
                translate(25f, 25f) {
                    // The arc box is the canvas width minus twice the inset, and the 50-pixel
                    // stroke is centred on its edge. For a 300 px canvas the box is 250 px at
                    // offset 25, and the stroke spans 0 to 300 px. The width sets both sides,
                    // which works because the canvas is square.
                    drawArc(
                        placeholderColor,
                        startAngle = 0f,
                        sweepAngle = sweepAngle,
                        false,
                        size = Size(size.width - 50, size.width - 50),
                        style = Stroke(
                            width = 50f,
                            cap = StrokeCap.Square
                        )
                    )
                }
            }

            // The total is fixed at zero, so the label always reads a zero amount; String.format
            // uses the default locale, so the decimal separator can vary.
            val total = 0.0
            Text(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.b),
                        bottom = dimensionResource(R.dimen.g)
                    )
                    .testTag("totalSpentLabel")
                    .focusable(),
                text = "Total spend: $" + "%.2f".format(total),
                style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}

/**
 * Checks the system dark-theme setting, so the color updates when that setting changes.
 */
@Composable
fun emptyWheelColor(): Color =
    if (isSystemInDarkTheme()) Color(0xFF565656) else Color(0xFFD8D8D8)
