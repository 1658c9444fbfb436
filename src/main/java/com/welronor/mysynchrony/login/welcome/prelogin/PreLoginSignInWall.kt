/*
 * Shows a full-screen modal dialog built from the strings named for an authentication error and
 * re-authentication, and hands the user's choice back through two callbacks. The composable keeps
 * no state of its own. Cancel and Continue only call onCancelClick and onContinueClick, so the
 * caller decides what happens next and closes the dialog by no longer composing it. While the
 * dialog is shown, a side effect dims the activity behind it. The content is a caret image above a
 * message card that is sized by orientation, with a divider and a button row at the bottom.
 */
package com.welronor.mysynchrony.login.welcome.prelogin

import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.textButton
import com.welronor.mysynchrony.utils.WindowUtils

@Composable
fun PreLoginSignInWall(onCancelClick:() -> Unit, onContinueClick: () -> Unit) {
    // The context is read once per composition and is used to resolve every string below through
    // getString.
    val context = LocalContext.current

    // Back presses and outside taps are turned off, so those actions cannot close the dialog.
    // onDismissRequest still sends any other dismiss request to onCancelClick. Setting
    // usePlatformDefaultWidth to false lets the content use the full window width instead of the
    // platform's narrower dialog width.
    Dialog(
        onDismissRequest = {
            onCancelClick()
        },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // Dim the content behind the dialog window
        val window = WindowUtils.getActivityWindow()
        // Both windows are looked up on each composition of the dialog content. Dimming is applied
        // only when both lookups return non-null.
        val dialogWindow = WindowUtils.getDialogWindow()

        // SideEffect runs after each successful composition, so the dim flag and dim amount are
        // set again on every recomposition and never from inside the composition pass itself.
        SideEffect {
            if (window != null && dialogWindow != null) {
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // Dim amount uses a scale from 0 (no dimming) to 1 (fully dark), so 0.8 leaves the
                // content behind the dialog faintly visible.
                dialogWindow.setDimAmount(0.8f)
            }
        }
        // This column fills the dialog window and centers the caret and the card vertically as one
        // group.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // ContentScale.None draws the caret at its intrinsic size, centered in a full-width
            // slot 43 dp tall. The null contentDescription keeps the image out of accessibility
            // services.
            Image(
                painter = painterResource(id = R.drawable.caret_up),
                contentDescription = null,
                modifier = Modifier
                    .height(43.dp)
                    .fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.None
            )
            Spacer(modifier = Modifier.height(30.dp))

            // In landscape the card gets a fixed size of 380 by 180 dp. In portrait it spans the
            // width and takes only the height its content needs. Padding comes before the size, so
            // the 16 dp margin sits outside the card.
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .then(
                        if (isLandscape()) {
                            Modifier
                                .width(380.dp)
                                .height(180.dp)
                        } else {
                            Modifier
                                .fillMaxWidth()
                                .wrapContentSize()
                        }
                    )
                    .background(
                        color = Color.Transparent,
                        shape = RoundedCornerShape(6.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(20.dp))
                    // The title is centered. Spacers of 20, 20 and 16 dp separate the title, the
                    // body and the divider.
                    Text(
                        context.getString(R.string.pre_login_error_auth),
                        style = headline6(),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // The body text is start-aligned with a 10 dp inset on each side, unlike the
                    // centered title.
                    Text(
                        context.getString(R.string.pre_login_auth_failed_re_auth),
                        modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                        style = body2Regular(),
                        textAlign = TextAlign.Start
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Divider(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth(),
                        color = colorResource(id = R.color.light_grey_two)
                    )

                    // BottomEnd alignment pushes the button row to the end edge of this full-width
                    // box.
                    Box(
                        contentAlignment = Alignment.BottomEnd,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Row {
                            textButton(
                                Modifier.padding(
                                    top = 16.dp,
                                    bottom = 16.dp,
                                ),
                                text = context.getString(R.string.cancel),
                                color = colorResource(id = R.color.grey),
                                containerColor = Color.Transparent,
                                onClick = { onCancelClick() }
                            )
                            // Continue has 16 dp of padding on every side and a fixed width of 110
                            // dp. Cancel has only vertical padding, so Continue's start padding is
                            // the gap between the two buttons.
                            textButton(
                                Modifier
                                    .padding(16.dp)
                                    .width(110.dp),
                                text = context.getString(R.string.continue_text),
                                color = colorResource(id = R.color.blue),
                                onClick = { onContinueClick() }
                            )
                        }
                    }
                }
            }
        }
    }
}
