/*
 * Lays out a bottom sheet's body as three stacked sections: an optional toolbar, a caller-supplied
 * content slot and a row of up to two buttons, all driven by one OneRingBottomSheetParameters
 * value. BottomSheetContent is the entry point. It hands the parameters and click callbacks down
 * to ToolbarContent and ButtonContent, and sizes the content slot from the screen height and
 * orientation. isLandscape reads the current configuration, so every composable that calls it
 * recomposes when the device rotates. setSheetVisible writes a caller-owned MutableState, letting
 * code outside composition change the sheet's visibility flag.
 */
package com.welronor.onering.core.ui.bottomsheet

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.onering.core.ui.buttons.OneRingButton

/**
 * Composes the toolbar, the content and the buttons in that order inside a full-width Column. Each
 * callback is passed through untouched, so closing the sheet or any other reaction is left to the
 * caller.
 */
@Composable
fun BottomSheetContent(
    parameters: OneRingBottomSheetParameters,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onBackNavClick: () -> Unit,
    onActionButton1Click: () -> Unit,
    onActionButton2Click: () -> Unit,
    onActionButton3Click: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The height is read from the configuration, so the cap below follows the current window
    // height and is recomputed when it changes.
    val configuration = LocalConfiguration.current
    val screenHeightDp = configuration.screenHeightDp

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
        ) {
            ToolbarContent(
                parameters = parameters,
                onBackNavClick = onBackNavClick,
                onActionButton1Click = onActionButton1Click,
                onActionButton2Click = onActionButton2Click,
                onActionButton3Click = onActionButton3Click,
            )
        }
        // Picks how tall the content slot may grow. In landscape it takes weight 1f, meaning all
        // the height left once the toolbar and button row are measured. In portrait it wraps its
        // content when there is no primary button, because the button row then draws no buttons;
        // otherwise its height is capped.
        val maxHeightEquivalent = if(isLandscape()) {
            Modifier.weight(1f)
        } else {
            if (parameters.primaryButtonParameters == null) {
                Modifier.wrapContentHeight()
            } else {
                // With a toolbar 180 dp are reserved, and without one 120 dp. For an 800 dp tall
                // screen that gives a cap of 620 dp or 680 dp.
                if (parameters.isToolbarPresent) {
                    Modifier.heightIn(max = (screenHeightDp - 180).dp)
                } else {
                    Modifier.heightIn(max = (screenHeightDp - 120).dp)
                }
            }
        }
        // The content gets 10 dp of padding on every side inside the sized column.
        Column(
            modifier = Modifier
                .then(maxHeightEquivalent)
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            content()
        }
        Column(
            modifier = Modifier
        ) {
            ButtonContent(
                parameters = parameters,
                onPrimaryButtonClick = onPrimaryButtonClick,
                onSecondaryButtonClick = onSecondaryButtonClick
            )
        }
    }
}

/**
 * Renders the bottom button row. Both buttons appear only when primary and secondary parameters
 * are both set; otherwise only the primary is drawn. A secondary without a primary is never drawn,
 * which leaves the row empty apart from its padding.
 */
@Composable
fun ButtonContent(
    parameters: OneRingBottomSheetParameters,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit
) {
    val hasTwoButtons = (parameters.secondaryButtonParameters != null) && (parameters.primaryButtonParameters != null)
    val dynamicModifier = when {
        // Landscape widens the side padding to 30 dp and keeps 16 dp above and below; portrait
        // uses 16 dp all round.
        isLandscape() -> Modifier.padding(top = 16.dp, bottom = 16.dp, start = 30.dp, end = 30.dp)
        else -> Modifier.padding(16.dp)
    }

    Row(
        modifier = Modifier.then(dynamicModifier),
        horizontalArrangement = Arrangement.SpaceEvenly
    ){
        when{
            // The secondary is emitted first, so it sits left of the primary. Each button is
            // copied with 4.0 vertical and horizontal padding and the same weight from this Row's
            // scope, replacing whatever those fields held in the caller's parameters.
            hasTwoButtons -> {
                parameters.secondaryButtonParameters?.let { secondaryButton ->
                    OneRingButton(
                        parameters = secondaryButton.copy(
                            verticalPadding = 4.0,
                            horizontalPadding = 4.0,
                            maxWidth = Modifier.weight(0.1f)
                        ),
                        onClick = onSecondaryButtonClick
                    )
                }
                parameters.primaryButtonParameters?.let { primaryButton ->
                    OneRingButton(
                        parameters = primaryButton.copy(
                            verticalPadding = 4.0,
                            horizontalPadding = 4.0,
                            maxWidth = Modifier.weight(0.1f)
                        ),
                        onClick = onPrimaryButtonClick
                    )
                }
            }
            else -> {
                // A lone primary button keeps its parameters exactly as given.
                parameters.primaryButtonParameters?.let { primaryButton ->
                    OneRingButton(
                        parameters = primaryButton,
                        onClick = onPrimaryButtonClick
                    )
                }
            }
        }
    }
}

/**
 * Draws the toolbar only when isToolbarPresent is true; otherwise nothing is emitted and the
 * content starts at the top of the sheet. SpaceBetween pushes the left group (back icon and title)
 * and the right group (up to three actions) to opposite edges.
 */
@Composable
fun ToolbarContent(
    parameters: OneRingBottomSheetParameters,
    onBackNavClick: () -> Unit,
    onActionButton1Click: () -> Unit,
    onActionButton2Click: () -> Unit,
    onActionButton3Click: () -> Unit,
) {
    if (parameters.isToolbarPresent) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a null icon there is no back control, so onBackNavClick cannot fire from
                // this toolbar.
                parameters.toolbarBackNavIcon?.let { icon ->
                    IconButton(onClick = onBackNavClick) {
                        Icon(
                            imageVector = icon,
                            contentDescription = "Nav Back",
                            modifier = Modifier
                                .size(40.dp)
                                .padding(4.dp),
                            tint = parameters.actionButtonsColor
                        )
                    }
                }
                // Padding on an empty Spacer makes an 8 dp gap before the title; it is added even
                // when no back icon is shown.
                Spacer(modifier = Modifier.padding(start =  8.dp))
                // A null title shows as empty text, and a null titleSize falls back to 20 sp.
                Text(
                    text = parameters.title ?: "",
                    fontSize = (parameters.titleSize ?: 20).sp,
                    fontWeight = parameters.fontWeight,
                    fontFamily = FontFamily(parameters.titleFont)
                )
            }
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each action slot is drawn only when its item is non-null, and the whole
                    // padded Box is the click target. The slots are independent: setting only item
                    // 3 shows just that one.
                    parameters.toolbarActionItem1?.let{ actionButton ->
                        Box(
                            modifier = Modifier
                                .padding(2.dp)
                                .clickable {
                                    onActionButton1Click()
                                }
                        ) {
                            // showTextOnly shows the label as 17 sp text in the action colour;
                            // otherwise a 40 dp icon with 4 dp padding is drawn, and the label
                            // becomes its content description.
                            when {
                                actionButton.showTextOnly -> {
                                    Text(
                                        text = actionButton.label,
                                        color = parameters.actionButtonsColor,
                                        fontSize = 17.sp,
                                        fontWeight = parameters.fontWeight,
                                        fontFamily = FontFamily(parameters.titleFont)
                                    )
                                }
                                else -> {
                                    Icon(
                                        imageVector = actionButton.icon,
                                        contentDescription = actionButton.label,
                                        modifier = Modifier
                                            .size(40.dp)
                                            .padding(4.dp),
                                        tint = parameters.actionButtonsColor
                                    )
                                }
                            }
                        }
                    }
                    // Same layout and rules as the first slot, firing onActionButton2Click.
                    parameters.toolbarActionItem2?.let{ actionButton ->
                        Box(
                            modifier = Modifier
                                .padding(2.dp)
                                .clickable {
                                    onActionButton2Click()
                                }
                        ) {
                            when {
                                actionButton.showTextOnly -> {
                                    Text(
                                        text = actionButton.label,
                                        color = parameters.actionButtonsColor,
                                        fontSize = 17.sp,
                                        fontWeight = parameters.fontWeight,
                                        fontFamily = FontFamily(parameters.titleFont)
                                    )
                                }
                                else -> {
                                    Icon(
                                        imageVector = actionButton.icon,
                                        contentDescription = actionButton.label,
                                        modifier = Modifier
                                            .size(40.dp)
                                            .padding(4.dp),
                                        tint = parameters.actionButtonsColor
                                    )
                                }
                            }
                        }
                    }
                    // Same again for the third slot, firing onActionButton3Click.
                    parameters.toolbarActionItem3?.let{ actionButton ->
                        Box(
                            modifier = Modifier
                                .padding(2.dp)
                                .clickable {
                                    onActionButton3Click()
                                }
                        ) {
                            when {
                                actionButton.showTextOnly -> {
                                    Text(
                                        text = actionButton.label,
                                        color = parameters.actionButtonsColor,
                                        fontSize = 17.sp,
                                        fontWeight = parameters.fontWeight,
                                        fontFamily = FontFamily(parameters.titleFont)
                                    )
                                }
                                else -> {
                                    Icon(
                                        imageVector = actionButton.icon,
                                        contentDescription = actionButton.label,
                                        modifier = Modifier
                                            .size(40.dp)
                                            .padding(4.dp),
                                        tint = parameters.actionButtonsColor
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

private fun setStateValue(state: MutableState<Boolean>, value: Boolean){
    state.value = value
}

/**
 * Writing the MutableState makes every composable that reads it recompose; the sheet content class
 * uses this to report the sheet as closed.
 */
fun setSheetVisible(sheetVisible: MutableState<Boolean>, value: Boolean){
    setStateValue(sheetVisible, value)
}

/**
 * Only ORIENTATION_LANDSCAPE counts as landscape; every other orientation value is treated as
 * portrait.
 */
@Composable
fun isLandscape(): Boolean {
    return LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
}
