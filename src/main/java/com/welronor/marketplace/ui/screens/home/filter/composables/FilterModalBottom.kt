/*
 * Draws the footer row of a filter sheet, with a clear button on the left and a see-results button
 * on the right. FilterModalBottom chooses the row layout from orientation, font scale and
 * hasSelection, and chooses both button labels from string resources. It passes the two callbacks
 * and the enabled flag down to FilterButton. FilterButton maps its buttonType string to colors,
 * border, text color and sizing. The caller's modifier is chained after the computed padding and
 * size modifiers.
 */
package com.welronor.marketplace.ui.screens.home.filter.composables

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun FilterModalBottom(
    clearFilter: () -> Unit,
    seeResults: () -> Unit,
    enabled: Boolean = true,
    offerCount: String,
    modifier: Modifier = Modifier,
    hasSelection: Boolean,
) {
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val minHeightDp by remember { mutableStateOf(0.dp) }
    // A font scale above 1.5 halves the side padding to leave room for larger labels; for example,
    // a scale of 2.0 gives 16dp and a scale of 1.3 gives 32dp.
    val horizontalPadding = if (LocalDensity.current.fontScale > 1.5f) 16.dp else 32.dp

    // Portrait uses the font-scaled padding. Landscape with a selection uses fixed 32dp/16dp
    // padding. Landscape without a selection pins the row to 120dp and drops the top padding.
    val landscapeModifier = when {
        !isLandscape -> Modifier
            .fillMaxWidth()
            .heightIn(min = minHeightDp)
            .padding(horizontal = horizontalPadding, vertical = 16.dp)
            .then(modifier)

        hasSelection -> Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 16.dp)
            .then(modifier)

        else -> Modifier
            .fillMaxWidth()
            .height(120.dp)
            .padding(start = 32.dp, top = 0.dp, end = 32.dp, bottom = 16.dp)
            .then(modifier)
    }

    Row(
        modifier = landscapeModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Any buttonType other than "result" selects the outlined clear style.
        FilterButton(
            buttonType = "clearFilter",
            text = when (hasSelection) {
                // The label switches between clearing the current selection and clearing all
                // filters.
                true -> stringResource(R.string.clear_selection)
                else -> stringResource(R.string.clear_filters)
            },
            onClick = clearFilter,
            enabled = enabled
        )

        // Branch order matters. A disabled button shows the plural label without parsing
        // offerCount, and a selection shows a label with no count. Only after those checks is
        // offerCount parsed, so a non-numeric value throws NumberFormatException only in that last
        // step. For example, "1" picks the singular label, while "0" or "12" picks the plural one.
        val resultText = when {
            !enabled -> String.format(stringResource(R.string.see_results), offerCount)
            hasSelection -> stringResource(R.string.see_results_without_count)
            offerCount.toInt() == 1 -> String.format(stringResource(R.string.see_result), offerCount)
            else -> String.format(stringResource(R.string.see_results), offerCount)
        }

        FilterButton(
            text = resultText,
            onClick = seeResults,
            enabled = enabled
        )
    }
}

// buttonType "result" draws the see-results button; any other value draws the outlined clear button.
@Composable
fun FilterButton(
    buttonType: String = "result",
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
) {
    // Remembered once and never reassigned, so every button gets a 48dp minimum height.
    val buttonHeight by remember { mutableStateOf(48.dp) }

    // An enabled clear button gets a white container. The result button is blue, with its own
    // container color when disabled. A disabled clear button gets a 6% black tint.
    val colors = when {
        buttonType != "result" && enabled -> ButtonDefaults.buttonColors(
            containerColor = Color.White
        )
        buttonType == "result" -> ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.syfblue),
            disabledContainerColor = colorResource(id = R.color.no_result_color)
        )
        else -> ButtonDefaults.buttonColors(
            containerColor = Color.Black.copy(alpha = 0.06f)
        )
    }

    // Clear buttons get a 2dp blue outline. The result button gets a zero-width stroke whose color
    // follows enabled.
    val border = when (buttonType != "result") {
        true -> BorderStroke(2.dp, colorResource(id = R.color.syfblue))
        else -> BorderStroke(0.dp,
            when (enabled) {
                true -> colorResource(id = R.color.syfblue)
                else -> colorResource(id = R.color.no_result_color)
            })
    }
    // Clear text is always blue. Result text is white when enabled and uses the no-result text
    // color when disabled.
    val textColor = when (buttonType != "result") {
        true -> colorResource(id = R.color.syfblue)
        else -> if (enabled) Color.White else colorResource(id = R.color.no_result_text_color)
    }
    val buttonShape = RoundedCornerShape(6.dp)

    // Only horizontal padding is set, so the 138dp width leaves the label about 122dp.
    val buttonContentPadding = PaddingValues(horizontal = 8.dp)
    // The result button passes enabled to Button and has a 138dp minimum width, so it can grow
    // with its label. Both buttons are tagged with their label text plus "_button".
    if (buttonType == "result")
        Button(
            onClick = onClick,
            modifier = modifier
                .heightIn(min = buttonHeight)
                .widthIn(min = 138.dp)
                .testTag("${text}_button"),
            enabled = enabled,
            shape = buttonShape,
            colors = colors,
            border = border,
            contentPadding = buttonContentPadding
        ) {
            Text(
                text = text,
                fontSize = 14.sp,
                fontFamily = syfSansFamily,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                color = textColor,
            )
        }
    else
        Button(
            onClick = onClick,
            modifier = modifier
                .heightIn(min = buttonHeight)
                .width(138.dp)
                .testTag("${text}_button"),
            shape = buttonShape,
            colors = colors,
            border = border,
            contentPadding = buttonContentPadding
        ) {
            // This button keeps a fixed 138dp width, so a long label is ellipsized rather than
            // widening it.
            Text(
                text = text,
                fontSize = 14.sp,
                fontFamily = syfSansFamily,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 4,
                color = textColor,
            )
        }
}
