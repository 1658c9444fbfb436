/*
 * Compose views for the brand list's error states: an empty search result that ends with
 * BrandMissingCta, and a network error with no action. Both stack a decorative icon, an
 * ErrorHeading and an ErrorDescription in a horizontally centered column. Each uses 16dp top
 * padding instead of 32dp when isLandscape() returns true. The caller's font family is passed down
 * to every text.
 */
package com.welronor.onering.brands.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.onering.core.ui.R

@Composable
fun EmptyResultErrorView(fontFamily: FontFamily , onBrandMissingCtaClick: () -> Unit){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = if (isLandscape()) 16.dp else 32.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_empty_result),
            contentDescription = null // This icon is purely decorative
        )
        ErrorHeading("No results found", fontFamily)
        // The Box centers the description and adds 16dp below it, which separates it from the
        // call-to-action. NetworkErrorView places its description without this wrapper.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            ErrorDescription(
                "Check the spelling or try entering another name.",
                fontFamily
            )
        }

        // onBrandMissingCtaClick is passed straight to BrandMissingCta, and this view does nothing
        // else on the click.
        BrandMissingCta(fontFamily, onBrandMissingCtaClick)
    }
}


/**
 * Secondary text under ErrorHeading: 18sp, centered, 8dp from above, with a 30sp line height so
 * wrapped lines stay evenly spaced. The lint check on the colour literal is suppressed.
 */
@SuppressLint("InvalidColorHexValue")
@Composable
fun ErrorDescription(text: String, family: FontFamily = FontFamily.Default) {
    Text(
        text = text,
        modifier = Modifier
            .padding(top = 8.dp),
        color = Color(0xFFA0CDD2),
        fontSize = 18.sp,
        textAlign = TextAlign.Center,
        style = TextStyle(fontFamily = family, lineHeight = 30.sp)
    )
}

@Composable
fun ErrorHeading(text: String, family: FontFamily = FontFamily.Default) {
    Text(
        text = text,
        modifier = Modifier
            .padding(top = 16.dp),
        color = Color.White,
        fontSize = 20.sp,
        textAlign = TextAlign.Center,
        style = TextStyle(fontFamily = family)
    )
}

@Composable
fun NetworkErrorView(fontFamily: FontFamily) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = if (isLandscape()) 16.dp else 32.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription makes accessibility services skip the icon and read only the
        // two texts.
        Image(
            painter = painterResource(id = R.drawable.ic_network_error),
            contentDescription = null
        )
        ErrorHeading("We apologize", fontFamily)
        ErrorDescription(
            "We are currently experiencing technical difficulties. Please try again later.",
            fontFamily
        )
    }
}
