/*
 * Draws the empty-favorites screen as a scrollable, centered column: a bold heading, a prompt, an
 * illustration and a button. The screen keeps no state of its own. Its only exit is the navigateTo
 * callback, which the button calls with NavigationEvent.PartnerBrandsScreen. Test tags come from
 * string resources for the two texts and from fixed literals for the image and the button label.
 */
package com.welronor.marketplace.ui.screens.favorites

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.ui.NavigationEvent

@Composable
fun FavoritesEmptyScreen(
    navigateTo: (navigationEvent: NavigationEvent) -> Unit,
) {
    // Both paddings come before verticalScroll, so the insets stay outside the scrolling region
    // and the content scrolls inside the padded area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 85.dp, bottom = 24.dp)
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.empty_favorites),
            modifier = Modifier.testTag(stringResource(R.string.empty_favorites)),
            style = TextStyle(
                color = colorResource(id = R.color.black),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = syfSansFamily,
                lineHeight = 25.sp
            )
        )

        // fillMaxWidth makes the prompt span the padded width with default start alignment, while
        // the heading wraps its text and is centered by the column.
        Text(
            text = stringResource(R.string.empty_favorites_prompt),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .testTag(stringResource(R.string.empty_favorites_prompt)),
            style = TextStyle(
                color = colorResource(id = R.color.black),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = syfSansFamily,
                lineHeight = 22.sp
            )
        )
        // Padding comes before fillMaxWidth, so the 40dp gap sits above the art and the image
        // scales to the full padded width.
        Image(
            painter = painterResource(R.drawable.empty_favorites_art),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 40.dp)
                .fillMaxWidth()
                .testTag("empty_favorites_image")
        )
        // The blue is applied twice, as the container color and as a rounded 5dp background. The
        // background comes after the padding, so it covers only the button and not the 40dp gap
        // above it. The fixed test tag sits on the label Text, not on the Button itself.
        Button(
            onClick = { navigateTo(NavigationEvent.PartnerBrandsScreen) },
            colors = ButtonDefaults.buttonColors(containerColor = (colorResource(id = R.color.syfblue))),
            modifier = Modifier
                .padding(top = 40.dp)
                .background((colorResource(id = R.color.syfblue)), shape = RoundedCornerShape(5.dp))
                .fillMaxWidth(),
            content = {
                Text(
                    text = stringResource(R.string.view_partner_brands),
                    modifier = Modifier
                        .testTag("empty_favorites_view_partner_brands_button"),
                    color = colorResource(id = R.color.white),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = syfSansFamily,
                        lineHeight = 25.sp
                    )
                )
            },
        )
    }
}

@Preview
@Composable
fun PreviewEmptyFavoriteOffers() {
    // A no-op lambda lets the preview render without navigation, so tapping the button there does
    // nothing.
    FavoritesEmptyScreen(navigateTo = { })
}
