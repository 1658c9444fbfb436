/*
 * Renders a confirmation sheet body: an optional image, a centered title and description, then one
 * or two action buttons. The main composable keeps a remembered isExpanded flag that starts false,
 * so the buttons are first placed side by side in a row, with each label auto-sized on a single
 * line. If a label still reports visual overflow after layout, the row reports true through its
 * callback, the flag flips, and the next composition swaps the row for a full-width vertical
 * stack. Once the row is replaced, no callback can clear the flag, so the buttons stay stacked
 * while this content remains in composition.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.mysynchrony.R

/**
 * Confirmation content that displays an optional image, a title, a description and the
 * confirmation buttons. The buttons are laid out side by side and are stacked vertically
 * once a button label overflows.
 *
 * @param title the text that displays the title
 * @param description the text that displays the description
 * @param painter the image to display above the title. If not provided, this defaults to the
 * confirmation icon; null shows no image
 * @param negativeButtonText the text in the negative button, or null to hide that button
 * @param positiveButtonText the text in the positive button
 * @param onNegativeClick the action to execute when the negative button is clicked
 * @param onPositiveClick the action to execute when the positive button is clicked
 */
@Composable
fun BottomSheetDialogConfirmationContent(
    title: String,
    description: String,
    painter: Painter? = painterResource(R.drawable.ic_ellipse),
    negativeButtonText: String? = null,
    positiveButtonText: String,
    onNegativeClick: () -> Unit = {},
    onPositiveClick: () -> Unit
) {
    // Lets the column scroll when the sheet content is taller than the space it is given.
    val scrollState = rememberScrollState()
    // Remembered across recompositions and changed only by the horizontal layout's callback, so
    // the chosen arrangement survives redraws.
    var isExpanded by remember { mutableStateOf(false) }
    // Background comes before safeDrawingPadding and padding, so the white fill also covers the
    // inset and padding area; the top padding is 36dp on large devices and 16dp otherwise.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .background(Color.White)
            .safeDrawingPadding()
            .padding(
                start = 16.dp,
                top = if (isLargeDevice()) {
                    36.dp
                } else {
                    16.dp
                },
                end = 16.dp,
                bottom = 16.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null painter drops the image, but the 24dp spacer below is still added, so the title
        // never sits flush with the top padding.
        painter?.let {
            Image(
                painter = it,
                contentDescription = null,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = title,
            style = headline5(),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = description,
            color = colorResource(id = R.color.syf_text_dark),
            textAlign = TextAlign.Center,
            style = body2Regular()
        )
        // The gap above the buttons is 32dp on large devices and 24dp otherwise.
        Spacer(
            modifier = if (isLargeDevice()) {
                Modifier.height(32.dp)
            } else {
                Modifier.height(24.dp)
            }
        )
        // Starts with the horizontal row; the lambda writes the row's overflow report into
        // isExpanded, which recomposes this column into the vertical layout.
        if (isExpanded) {
            VerticalButtonsLayout(negativeButtonText, positiveButtonText, onNegativeClick, onPositiveClick)
        } else {
            HorizontalButtonsLayout(negativeButtonText, positiveButtonText, onNegativeClick, onPositiveClick) { isExpanded = it }
        }
    }
}

/**
 * Lays the buttons out in a 48dp row and reports through onExpandedChanged whether any label
 * overflowed, so the caller can switch to stacked buttons.
 */
@Composable
private fun HorizontalButtonsLayout(
    negativeButtonText: String? = null,
    positiveButtonText: String,
    onNegativeClick: () -> Unit = {},
    onPositiveClick: () -> Unit,
    onExpandedChanged: (Boolean) -> Unit
) {
    val outlinedButtonTextColor = colorResource(id = R.color.syfblue)
    // Each label tries font sizes from the button style's line height down to 6sp and keeps the
    // largest one that fits; with softWrap off, hasVisualOverflow stays true only when the label
    // does not fit even at 6sp.
    val font = TextAutoSize.StepBased(minFontSize = 6.sp, maxFontSize = button().lineHeight)
    // Set once any button label overflows; reported so the caller can switch to the vertical layout
    var isLayoutExpanded = false
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no negative text, neither the outlined button nor its 8dp spacer is composed, and
        // the positive button takes the whole row or its fixed width.
        if (negativeButtonText != null) {
            SyfOutlinedButton(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                onClick = { onNegativeClick() },
                content = {
                    BasicText(
                        text = negativeButtonText,
                        style = button().copy(textAlign = TextAlign.Center),
                        onTextLayout = { textLayoutResult ->
                            if (!isLayoutExpanded) {
                                // The guard makes overflow sticky within one composition: if the
                                // negative label overflows and the positive one fits, both
                                // callbacks still report true. This is a plain local, not state,
                                // so it resets to false each time this function recomposes.
                                isLayoutExpanded = textLayoutResult.hasVisualOverflow
                            }
                            onExpandedChanged(isLayoutExpanded)
                        },
                        softWrap = false,
                        color = { outlinedButtonTextColor },
                        autoSize = font
                    )
                }
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // On a large device with only the positive button, a fixed 328dp width is centered by
        // Arrangement.Center; in every other case weight 1f either splits the row equally with the
        // negative button or fills it alone.
        val primaryButtonModifier = Modifier
            .fillMaxHeight()
            .then(
                if (isLargeDevice()) {
                    if (negativeButtonText != null) {
                        Modifier.weight(1f)
                    } else {
                        Modifier.width(328.dp)
                    }
                } else {
                    Modifier.weight(1f)
                }
            )

        SyfButton(
            modifier = primaryButtonModifier,
            onClick = { onPositiveClick() },
            content = {
                BasicText(
                    text = positiveButtonText,
                    style = button().copy(textAlign = TextAlign.Center),
                    onTextLayout = { textLayoutResult ->
                        if (!isLayoutExpanded) {
                            // The positive label takes part in the same sticky flag, so overflow
                            // in either label is enough to request the vertical layout.
                            isLayoutExpanded = textLayoutResult.hasVisualOverflow
                        }
                        onExpandedChanged(isLayoutExpanded)
                    },
                    softWrap = false,
                    color = { Color.White },
                    autoSize = font
                )
            }
        )
    }
}

/**
 * Stacks the buttons with the negative one on top; it has no overflow callback, so once shown it
 * never asks for another layout change.
 */
@Composable
private fun VerticalButtonsLayout(
    negativeButtonText: String? = null,
    positiveButtonText: String,
    onNegativeClick: () -> Unit = {},
    onPositiveClick: () -> Unit,
) {
    val outlinedButtonTextColor = colorResource(id = R.color.syfblue)
    // The same auto-size range is given to both labels here, so a long label shrinks toward 6sp
    // inside its full-width button.
    val positiveButtonFont = TextAutoSize.StepBased(minFontSize = 6.sp, maxFontSize = button().lineHeight)
    Column(
        modifier = Modifier
            .then(
                if (isLargeDevice() && negativeButtonText == null) {
                    Modifier.width(328.dp)
                } else {
                    Modifier.fillMaxWidth()
                }
            )
    ) {
        if (negativeButtonText != null) {
            SyfOutlinedButton(
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth(),
                onClick = { onNegativeClick() }
            ) {
                BasicText(
                    text = negativeButtonText,
                    style = button().copy(textAlign = TextAlign.Center),
                    softWrap = false,
                    color = { outlinedButtonTextColor },
                    autoSize = positiveButtonFont
                )
            }
            // An 8dp gap, matching the horizontal spacer, separates the two stacked buttons and is
            // left out together with the negative button.
            Spacer(modifier = Modifier.height(8.dp))
        }
        SyfButton(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            onClick = { onPositiveClick() }
        ) {
            BasicText(
                text = positiveButtonText,
                style = button().copy(textAlign = TextAlign.Center),
                softWrap = false,
                color = { Color.White },
                autoSize = positiveButtonFont
            )
        }
    }
}
