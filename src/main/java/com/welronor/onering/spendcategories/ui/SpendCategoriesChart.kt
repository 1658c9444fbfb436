package com.welronor.onering.spendcategories.ui

import androidx.annotation.FloatRange
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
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

import java.util.Locale

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin

private val ChartStrokeWidthSmall = 40.dp
private val ChartStrokeWidthLarge = 60.dp

/**
 * Data class to hold caclutaion angles for each spend category slice
 */
private data class DrawingAngles(val startAngle: Float, val sweepAngle: Float)

/**
 * Spend Categories Chart Screen with a single ring filled colors for each spend category
 */
@Composable
fun SpendingChart(
    modifier: Modifier = Modifier,
    data: DonutChartDataCollection,
    gapPercentage: Float = DEFAULT_GAP_PERCENTAGE,
    strokeWidth: Float = 40f,
) {

    // To store start and sweep angle of each spend category
    val drawingAngles = remember { mutableListOf<DrawingAngles>() }
    val defaultDescription = stringResource(R.string.spend_chart_content_description)
    /**
     * The percentage is formatted with the default locale, for example "12.50%".
     */
    val contentDesc = defaultDescription +
            data.items.joinToString(", ") { "${it.title.displayName}: ${"%.2f".format(it.percentage)}%" }

    // Used Canvas to draw arcs and Box for each spend category
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .fillMaxWidth()
            .testTag("statusSpendWheelChart")
            .semantics {
                // The whole chart is read as one element, with every category in the description.
                contentDescription = contentDesc
            }
            .focusable() // allow chart to be screen reader focusable
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxHeight()
                .testTag("statusSpendWheelCanvas")
        ) {
            // The draw lambda runs on every redraw while the list is remembered across them, so it
            // is emptied first to keep one entry per item.
            drawingAngles.clear()
            var currentStartAngle = 0f

            data.items.forEachIndexed { index, item ->
                val sweepAngle = data.calculateSweepAngle(index, gapPercentage)
                // Entries follow data.items order, with angles in degrees clockwise from 3
                // o'clock.
                drawingAngles.add(DrawingAngles(currentStartAngle, sweepAngle))

                drawRoundedArc(
                    startAngle = currentStartAngle,
                    sweepAngle = sweepAngle,
                    color = item.color,
                    width = strokeWidth,
                    outerRadius = size.height / 2,
                    cornerRadius = strokeWidth / 12f // Small radius for subtle rounding
                )

                // The gap angle is the same for every slice. Each sweep plus one gap adds up to
                // exactly 360° over all items.
                val gapAngle = data.calculateGapAngle(gapPercentage)
                currentStartAngle += sweepAngle + gapAngle
            }
        }
        // Each box covers the whole chart and draws nothing. It only gives tests one tagged node
        // per category.
        data.items.forEach { category ->
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .testTag("spendWheelSegment_${category.title}")
            )
        }
    }
}

/**
 * Calculates the sweep angle for a specific item in the collection.
 *
 * @param index The index of the current item.
 * @return The sweep angle in degrees for the item.
 */
private fun DonutChartDataCollection.calculateSweepAngle(
    index: Int,
    gapPercentage: Float
): Float {
    val itemSize = items[index]
    val gapSize = calculateGapSize(gapPercentage)
    // The added gapSize and the subtracted gapAngle cancel, so the sweep equals total /
    // gappedTotal · 360. Example: totals 50, 30, 20 with 0.07 give gapSize ≈ 2.33, gappedTotal
    // 107, sweep ≈ 168.2° for the 50 item and gapAngle ≈ 7.85°.
    return ((itemSize.total.toFloat() + gapSize) /
            calculateTotalGappedValue(gapPercentage) * 360f) -
            calculateGapAngle(gapPercentage)
}


/**
 * Calculates the total value of all items combined with gaps.
 * @return The total gapped value.
 */
private fun DonutChartDataCollection.calculateTotalGappedValue(
    gapPercentage: Float
): Float {
    val gapSize = calculateGapSize(gapPercentage)
    return totalAmount + (items.size * gapSize)
}

/**
 * Calculates the size of the gap between items based on the specified percentage.
 * @return The size of the gap.
 */
private fun DonutChartDataCollection.calculateGapSize(
    gapPercentage: Float
): Float {
    // Guards the division by items.size below. An empty list gives no gap.
    if (items.isEmpty()) {
        return 0f
    }
    return (totalAmount / items.size) * gapPercentage
}

/**
 * Calculates the angle for the gap based on the total amount and gap percentage.
 *
 * @return The angle for the gap.
 */
private fun DonutChartDataCollection.calculateGapAngle(
    gapPercentage: Float
): Float {
    val gapAmount = calculateGapSize(gapPercentage)
    val gappedTotalAmount = calculateTotalGappedValue(gapPercentage)
    return gapAmount / gappedTotalAmount * 360f
}

private const val DEFAULT_GAP_PERCENTAGE = 0.07f
private const val DEFAULT_STROKE_WIDTH = 60f

/**
 * Spend Trends summary screen
 */
@Composable
fun SpendingTrendsChartView(
    themedState: SpendingCategoriesViewState,
    onClick: () -> Unit,
    parameters: SpendingCategoriesParameters
) {
    // A null list draws an empty chart. With no items, no angle division ever runs.
    val categoryList = themedState.categoryListWheel ?: emptyList()
    val totalSpend = themedState.totalAmount

    // Card Layout
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("spendWheelView"),
    ) {
        //Column layout with a background color and spacers for organization
        Column(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.surface)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The statement date row and the filter action are shown only for this app name.
            if (parameters.appName == AppName.SYPI) {
                // Row for Statement Ending Date and Filter Button
                Row(
                    modifier = Modifier.fillMaxWidth().padding(2.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Without a selected date, the resource label is shown instead of a formatted
                    // date.
                    val statementDate = if (themedState.selectedStatementDate == null) {
                        stringResource(id = R.string.statement_date_default_label)
                    } else {
                        "Activity ending on " + formatStatementDate(themedState.selectedStatementDate)
                    }

                    Text(
                        text = statementDate,
                        modifier = Modifier
                            .testTag("statementEndingDateLabel")
                            .focusable(),
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
                    )
                    Text(
                        text = "Filter", // Filter button text
                        modifier = Modifier.semantics {
                            role = Role.Button
                            contentDescription = "Filter by Statement Date"
                        }.clickable { onClick() }.testTag("filterButton"),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                Spacer(modifier = Modifier.size(dimensionResource(R.dimen.spend_filter_spacer_size))) // Spacing between Rows
            }
            // Only categories with at least 1% are shown in the chart
            val chartItems = categoryList.filter { modelItem ->
                modelItem.percentage >= 1.0f
            }
            // A single charted category gets no gap, so its one slice spans the full 360°.
            val gapPercentageValue = if (chartItems.size == 1) {
                0f
            } else {
                DEFAULT_GAP_PERCENTAGE
            }
            // Spend Wheel Chart
            SpendingChart(
                data = DonutChartDataCollection(
                    items = chartItems,
                    totalAmount = chartItems.sumOf { modelItem ->
                        modelItem.total
                    }.toFloat()
                ),
                gapPercentage = gapPercentageValue,
                strokeWidth = DEFAULT_STROKE_WIDTH,
                modifier = Modifier
                    .size(150.dp)
                    .testTag("statusSpendWheelChart")
            )

            // calculate for 0.0 if totalSpend is null or not a number
            val totalSpendValue = themedState.totalAmount?.toDoubleOrNull() ?: 0.0
            // Locale.US fixes the separators, so 1234.5 becomes "1,234.50" whatever the device
            // locale is.
            val totalSpendFormatted: String = String.format(Locale.US, "%,.2f", totalSpendValue)

            // Total spend label
            val totalSpentText = "Total spend: $${totalSpendFormatted}"
            Text(
                text = totalSpentText,
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.total_spend_top_padding),
                        bottom = dimensionResource(R.dimen.total_spend_bottom_padding),
                    )
                    .testTag("totalSpentLabel")
                    .focusable(),
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Medium)
            )
        }
    }
}

// Draws a rounded arc segment as a filled path
fun DrawScope.drawRoundedArc(
    color: Color,
    startAngle: Float,
    sweepAngle: Float,
    width: Float,
    @FloatRange(from = 0.0, to = 1.0) alpha: Float = 1.0f,
    style: DrawStyle = Fill,
    center: Offset = this.center,
    outerRadius: Float = size.height / 2,
    colorFilter: ColorFilter? = null,
    blendMode: BlendMode = DrawScope.DefaultBlendMode,
    cornerRadius: Float = width / 2f
) {
    val endAngle = startAngle + sweepAngle
    // width is in pixels, not dp. The ring fills inward from outerRadius, which is half the canvas
    // height.
    val innerRadius = outerRadius - width

    // Corner insets for the outer and inner edges
    val (outerCornerDist, outerCornerAngle) = computeCornerInsets(
        width,
        sweepAngle,
        outerRadius,
        cornerRadius
    )

    val (innerCornerDist, innerCornerAngle) = computeCornerInsets(
        width,
        sweepAngle,
        innerRadius,
        cornerRadius
    )

    // Create a complex path for the rounded arc
    val path = Path().apply {
        // Starting point with corner adjustment
        val startPoint = polarOffset(center, startAngle, outerRadius - outerCornerDist)
        val startRoundingPoint = polarOffset(center, startAngle, outerRadius)
        val startRoundingEnd = polarOffset(center, startAngle + outerCornerAngle, outerRadius)

        moveTo(startPoint.x, startPoint.y)
        // The control point is the sharp corner on the start radius. The curve runs from
        // cornerDist inside the outer edge to outerCornerAngle along the outer edge, which rounds
        // the corner.
        quadraticBezierTo(
            startRoundingPoint.x, startRoundingPoint.y,
            startRoundingEnd.x, startRoundingEnd.y
        )

        // Outer arc
        arcTo(
            rect = Rect(center, outerRadius),
            startAngleDegrees = startAngle + outerCornerAngle,
            sweepAngleDegrees = sweepAngle - 2 * outerCornerAngle,
            forceMoveTo = false
        )

        // Ending corner adjustment
        val endRoundingStart = polarOffset(center, endAngle, outerRadius - outerCornerDist)
        val endRoundingCenter = polarOffset(center, startAngle + sweepAngle, outerRadius)
        val endRoundingEnd = polarOffset(center, startAngle + sweepAngle - outerCornerAngle, outerRadius)

        // This mirrors the start corner: the control point is the sharp end corner, and the curve
        // ends cornerDist inside the outer edge on the end radius.
        quadraticBezierTo(
            endRoundingCenter.x, endRoundingCenter.y,
            endRoundingStart.x, endRoundingStart.y
        )

        // Inner arc with corner adjustment
        lineTo(
            polarOffset(center, endAngle, innerRadius + innerCornerDist).x,
            polarOffset(center, endAngle, innerRadius + innerCornerDist).y
        )
        val innerEndRoundingCenter = polarOffset(center, endAngle, innerRadius)
        val innerEndRoundingEnd = polarOffset(center, endAngle - innerCornerAngle, innerRadius)

        // The inner corners use insets computed for innerRadius, so the same cornerDist spans a
        // wider angle than on the outer edge.
        quadraticBezierTo(
            innerEndRoundingCenter.x, innerEndRoundingCenter.y,
            innerEndRoundingEnd.x, innerEndRoundingEnd.y
        )

        // Reverse inner arc back to start
        arcTo(
            rect = Rect(center, innerRadius),
            startAngleDegrees = endAngle - innerCornerAngle,
            sweepAngleDegrees = -(sweepAngle - 2 * innerCornerAngle),
            forceMoveTo = false
        )

        // Final corner adjustment back to start
        val innerStartRoundingStart = polarOffset(center, startAngle + innerCornerAngle, innerRadius)
        val innerStartRoundingCenter = polarOffset(center, startAngle, innerRadius)
        val innerStartRoundingEnd = polarOffset(center, startAngle, innerRadius + innerCornerDist)

        quadraticBezierTo(
            innerStartRoundingCenter.x, innerStartRoundingCenter.y,
            innerStartRoundingEnd.x, innerStartRoundingEnd.y
        )

        // This closes along the start radius, from just outside the inner edge back to startPoint.
        close()
    }

    // Draw the path
    drawPath(
        path = path,
        color = color,
        alpha = alpha,
        style = style,
        colorFilter = colorFilter,
        blendMode = blendMode
    )
}

// Helper function to compute corner insets for adjusting corners
private fun computeCornerInsets(width: Float, sweepAngle: Float, outerRadius: Float, cornerRadius: Float): Pair<Float, Float> {
    // The radial inset is capped at half the ring width, so the outer and inner corner insets
    // never pass each other.
    val cornerDist = cornerRadius.coerceAtMost(width / 2)
    // The angle is where a chord of length cornerDist meets the circle, from chord = 2r·sin(θ/2).
    // Example: cornerDist 5 px on radius 100 px gives 2·asin(0.025) ≈ 2.86°.
    val angleToCornerStartCenter = 2 * toDegrees(
        asin((cornerDist / (2f * outerRadius)).toDouble())
    )

    // If one corner would need more than half the slice, both corners are capped at the slice's
    // midpoint so they never cross. Narrow slices then come to a point instead of overlapping.
    return if (angleToCornerStartCenter > sweepAngle / 2f) {
        // Not enough space for corner. Default to sharp edge.
        Pair(
            outerRadius * sin(toRadians(sweepAngle / 2f)),
            sweepAngle / 2f
        )
    } else {
        Pair(cornerDist, angleToCornerStartCenter)
    }
}

// Helper function to calculate a point on a circle based on angle and radius
private fun polarOffset(center: Offset, angle: Float, radius: Float): Offset {
    // With Compose's downward y axis, increasing angles go clockwise from 3 o'clock, matching
    // arcTo.
    return Offset(
        x = center.x + radius * cos(toRadians(angle)),
        y = center.y + radius * sin(toRadians(angle))
    )
}

// Helper function to convert degrees to radians
private fun toRadians(degrees: Float): Float {
    // The conversion is done in Double, then narrowed to Float.
    return Math.toRadians(degrees.toDouble()).toFloat()
}

// Helper function to convert radians to degrees
private fun toDegrees(radians: Double): Float {
    // The argument is in radians, as returned by asin, and the result is in degrees.
    return Math.toDegrees(radians).toFloat()
}
