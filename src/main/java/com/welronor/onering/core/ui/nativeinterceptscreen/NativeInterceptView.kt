/*
 * Renders a full-screen white page with a small clickable icon at the top, then a scrolling block
 * with a logo, a title, a body text and an InfoList, and a button held at the bottom. isSignIn
 * selects which title and body strings appear. isLandscape() adds extra side padding at several
 * levels. Text styles come from NativeInterceptViewTheme. Both callbacks are only forwarded, and
 * the only state created here is the scroll position.
 */
package com.welronor.onering.core.ui.nativeinterceptscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.dp
import com.welronor.onering.core.ui.R
import com.welronor.onering.core.ui.buttons.OneRingButton
import com.welronor.onering.core.ui.buttons.OneRingButtonParameters
import com.welronor.onering.core.ui.theme.ui.buttonBackgroundColor
import com.welronor.onering.core.ui.theme.ui.primaryTextColor

/**
 * Every parameter has a default, so a call with no arguments shows the default theme, the icon,
 * the non-sign-in strings and callbacks that do nothing.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
fun NativeInterceptView(
    theme: NativeInterceptViewTheme = NativeInterceptViewTheme.default,
    showIcon: Boolean = true,
    isSignIn: Boolean = false,
    onIconClick: () -> Unit = {},
    onButtonClick: () -> Unit = {},
) {
    // Every child is inset 16dp from the screen edge; the landscape paddings below add to this.
    Column(
        modifier =
            Modifier
                .background(Color.White)
                .fillMaxSize()
                .padding(16.dp),
    ) {
        // A fixed 48dp by 48dp slot that centers the icon vertically. It keeps its size when
        // showIcon is false, so the content below does not shift. In landscape the start padding
        // comes before the size, so the slot takes 16 + 48 = 64dp of width.
        Column(
            modifier =
                Modifier
                    .let {
                        if (isLandscape()) it.padding(start = 16.dp) else it
                    }.wrapContentHeight()
                    .height(48.dp)
                    .width(48.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            if (showIcon) {
                // size(24.dp) comes before padding(4.dp), so the 4dp padding falls inside the 24dp
                // box and the drawable gets the inner 16dp.
                Image(
                    painter = painterResource(R.drawable.e),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .size(24.dp)
                            .padding(4.dp)
                            .clickable { onIconClick() },
                )
            }
        }

        // Scrollable content on top, button pinned to the bottom
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // Only this block scrolls. The top padding follows verticalScroll, so it sits inside
            // the scrolled content and scrolls away with it.
            Column(
                modifier =
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(top = 16.dp),
            ) {
                Image(
                    painter = painterResource(R.drawable.P),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .size(140.dp, 30.dp),
                )

                // fillMaxWidth combined with the theme's centered textAlign centers each wrapped
                // line of the title.
                Text(
                    text = stringResource(if (isSignIn) R.string.t else R.string.s),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 24.dp),
                    style = theme.titleTextStyle,
                )

                // In landscape the body gets 29dp on each side on top of the outer 16dp, which
                // narrows the text by 58dp.
                Text(
                    text = stringResource(if (isSignIn) R.string.k else R.string.j),
                    modifier =
                        Modifier
                            .let {
                                if (isLandscape()) {
                                    it.padding(
                                        start = 29.dp,
                                        top = 24.dp,
                                        end = 29.dp,
                                    )
                                } else {
                                    it.padding(top = 24.dp)
                                }
                            }.fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                    style = theme.textStyle,
                )
                // textStyleTiles is the one style used here with no centered alignment. The list
                // gets 40dp above and 24dp below it, plus the same 29dp landscape sides as the
                // body.
                InfoList(
                    textStyle = theme.textStyleTiles,
                    modifier =
                        Modifier
                            .let {
                                if (isLandscape()) {
                                    it.padding(start = 29.dp, top = 40.dp, end = 29.dp, bottom = 24.dp)
                                } else {
                                    it.padding(top = 40.dp, bottom = 24.dp)
                                }
                            }.fillMaxWidth()
                            .wrapContentHeight(),
                )
            }
            // This column is measured after the scrolling block and fills the remaining height.
            // Arrangement.Bottom then places the button at its bottom edge.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // horizontalPadding is 28.0 in landscape and 0.0 otherwise. maxWidth gives widthIn
                // 640dp as both its lower and upper bound.
                val parameters =
                    OneRingButtonParameters(
                        title = "CONTINUE",
                        cornerRadius = 8.0,
                        backGround = buttonBackgroundColor(),
                        verticalPadding = 0.0,
                        innerVerticalPadding = 8.0,
                        horizontalPadding =
                            if (isLandscape()) {
                                28.0
                            } else {
                                0.0
                            },
                        buttonFont = Font(R.font.j),
                        fontColor = primaryTextColor(),
                        fontSize = 16.0,
                        maxWidth = Modifier.widthIn(640.dp, 640.dp),
                        isOutlineButton = false,
                        isGhostButton = false,
                        isDisabled = false,
                        verticalTextOffset = 1.5,
                    )
                OneRingButton(parameters) {
                    onButtonClick()
                }
            }
        }
    }
}
