/*
 * Shows a full-screen error dialog whose layout depends on device orientation. ErrorDialog reads
 * the current configuration and passes the same texts and callbacks to either a portrait or a
 * landscape variant. Each variant remembers a scroll state, opens a Dialog and hands everything to
 * a content composable. That composable lays out an error image, a close icon, title, message,
 * details and an action button. The close icon and the dialog's own dismiss request both call
 * onDismiss, while the button calls onAction.
 */
package com.welronor.mysynchrony.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.theme.fontFamily

/**
 * Default texts are resolved from string resources during composition, so a caller can override
 * any of them. Because onAction defaults to onDismiss, a caller who supplies only onDismiss gets a
 * button that does the same thing as closing the dialog.
 */
@Composable
fun ErrorDialog(
    title: String = stringResource(id = R.string.text_error_title),
    message: String = stringResource(id = R.string.error_message),
    details: String = stringResource(id = R.string.text_error_details),
    buttonText: String = stringResource(id = R.string.text_error_button),
    onDismiss: () -> Unit,
    onAction: () -> Unit = onDismiss
) {
    // Only landscape selects the landscape layout; portrait, square and undefined orientations all
    // use the portrait branch. Reading LocalConfiguration means a rotation recomposes and swaps
    // layouts. Each variant remembers its own scroll state, so the scroll position is not carried
    // across the switch.
    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        ErrorDialogLandscape(
            title = title,
            message = message,
            details = details,
            buttonText = buttonText,
            onDismiss = onDismiss,
            onAction = onAction
        )
    } else {
        ErrorDialogPortrait(
            title = title,
            message = message,
            details = details,
            buttonText = buttonText,
            onDismiss = onDismiss,
            onAction = onAction
        )
    }
}

@Composable
private fun ErrorDialogPortrait(
    title: String,
    message: String,
    details: String,
    buttonText: String,
    onDismiss: () -> Unit,
    onAction: () -> Unit
) {
    // The scroll state is remembered in the caller's composition, outside the Dialog content
    // lambda, and passed down for the content to use.
    val state = rememberScrollState()
    // Turning off usePlatformDefaultWidth lets the content's fillMaxSize span the whole window
    // instead of the platform's narrower dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        ErrorDialogPortraitContent(
            state = state,
            title = title,
            message = message,
            details = details,
            buttonText = buttonText,
            onDismiss = onDismiss,
            onAction = onAction
        )
    }
}

@Composable
private fun ErrorDialogPortraitContent(
    state: ScrollState,
    title: String,
    message: String,
    details: String,
    buttonText: String,
    onDismiss: () -> Unit,
    onAction: () -> Unit
) {
    // The white background covers the full window, and focusable lets the box take focus.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .focusable()
    ) {
        // verticalScroll lets the content scroll when it is taller than the screen, for example on
        // short screens or with large font scaling.
        Column(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .verticalScroll(state),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Box stacks its children from the top-start corner by default, so the close icon is
            // drawn over the top-left of the image.
            Box(
                modifier = Modifier.background(colorResource(id = R.color.marigold))
            ) {
                Image(
                    painterResource(R.drawable.img_error),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth()
                )
                // The close icon calls onDismiss, the same callback as the dialog's dismiss
                // request.
                IconButton(onClick = onDismiss) {
                    ErrorIcon()
                }
            }

            Text(
                text = title,
                modifier = Modifier.padding(20.dp),
                style = headline5(),
                textAlign = TextAlign.Center
            )

            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = body1Regular(),
                textAlign = TextAlign.Center
            )

            Text(
                text = details,
                modifier = Modifier.padding(horizontal = 35.dp, vertical = 15.dp),
                style = body1Regular(),
                textAlign = TextAlign.Center
            )

            // The button fills the width minus 15dp of padding on each side. It calls onAction,
            // which is the same as onDismiss unless the caller supplied a separate action.
            textButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                text = buttonText,
                onClick = onAction
            )
        }
    }
}

@Composable
private fun ErrorDialogLandscape(
    title: String,
    message: String,
    details: String,
    buttonText: String,
    onDismiss: () -> Unit,
    onAction: () -> Unit
) {
    // This scroll state is separate from the portrait one, so turning the device resets the scroll
    // position.
    val state = rememberScrollState()
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        ErrorDialogLandscapeContent(
            state = state,
            onDismiss = onDismiss,
            title = title,
            message = message,
            details = details,
            onAction = onAction,
            buttonText = buttonText
        )
    }
}

@Composable
private fun ErrorDialogLandscapeContent(
    state: ScrollState,
    onDismiss: () -> Unit,
    title: String,
    message: String,
    details: String,
    onAction: () -> Unit,
    buttonText: String
) {
    // Both children get weight(1f), which splits the screen into equal halves with the image on
    // the left and the text on the right. For example, an 800dp-wide screen gives each half 400dp.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
        ) {
            // ContentScale.Crop fills the half's full height and cuts off any overflow instead of
            // leaving empty bands around the image.
            Image(
                painterResource(R.drawable.img_error),
                contentDescription = null,
                modifier = Modifier.fillMaxHeight(),
                contentScale = ContentScale.Crop
            )
            IconButton(onClick = onDismiss) {
                // The icon is given an explicit size of 32dp here.
                ErrorIcon(Modifier.size(32.dp))
            }
        }
        // Only this right-hand column scrolls, so the image stays in place. Arrangement.Top starts
        // the text at the top rather than centring it.
        Column(
            modifier = Modifier
                .weight(1f)
                .background(Color.White)
                .fillMaxHeight()
                .verticalScroll(state),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is 24sp bold with a line height equal to its font size, which keeps
            // wrapped title lines tight.
            Text(
                text = title,
                modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
                style = TextStyle(
                    fontFamily = fontFamily,
                    fontWeight = FontWeight.Bold,
                    fontSize = 24.sp,
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Center
                ),
                textAlign = TextAlign.Center
            )

            Text(
                text = message,
                modifier = Modifier.padding(start = 34.dp, end = 34.dp, bottom = 24.dp),
                style = TextStyle(
                    fontFamily = fontFamily,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Center
                )
            )

            Text(
                text = details,
                modifier = Modifier.padding(start = 34.dp, end = 34.dp),
                style = TextStyle(
                    fontFamily = fontFamily,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Center
                )
            )

            // A fixed 56dp gap separates the details from the button.
            Spacer(modifier = Modifier.height(56.dp))

            // The padding comes after height(72.dp) in the modifier chain, so the 24dp bottom
            // padding is taken from those 72dp. The visible blue button is therefore 48dp tall,
            // and it is 52dp narrower than the column.
            Button(
                onClick = onAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp)
                    .padding(start = 26.dp, end = 26.dp, bottom = 24.dp),
                shape = RoundedCornerShape(5.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.royalBlue)
                )
            ) {
                // The label is white, medium-weight, 16sp text set on the royalBlue container
                // colour.
                Text(
                    text = buttonText,
                    style = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontFamily = fontFamily,
                        fontWeight = FontWeight.Medium,
                        fontSize = 16.sp
                    )
                )
            }
        }
    }
}
