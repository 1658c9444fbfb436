/*
 * Draws a full-width card that tells users whose account is absent to go to sign in instead. An
 * image sits left of a column holding header text, description text and a compact button. The
 * caller's font family is passed down to every text, and the caller's click handler is forwarded
 * through BrandMissingCta into GoToSignInButton. The file-level opt-in is needed because
 * LocalMinimumInteractiveComponentEnforcement is experimental Material 3 API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.welronor.onering.brands.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.onering.core.ui.R

@Composable
fun BrandMissingCta(
    fontFamily: FontFamily,
    onCtaClick: () -> Unit
) {
    // Width fills the parent, and the 16dp bottom padding keeps the card apart from whatever
    // follows it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFDDEDEF)
        )
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The image is decorative, so the null content description makes accessibility
            // services skip it.
            Image(
                painter = painterResource(id = R.drawable.missing_account_image),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .size(width = 84.dp, height = 56.dp)
            )
            // There is no start padding because the image's 8dp horizontal padding already gives
            // the gap.
            Column(
                modifier = Modifier.padding(
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 8.dp
                )
            ) {
                MissingAccountHeader(
                    text = "Don\u2019t See Your Account?",
                    fontFamily = fontFamily
                )
                MissingAccountDescription(
                    text = "Some accounts may not be here. If you have logged in before, proceed to sign in.",
                    fontFamily = fontFamily
                )
                GoToSignInButton(fontFamily, { onCtaClick() })
            }
        }
    }
}

@Composable
fun GoToSignInButton(
    fontFamily: FontFamily,
    onCtaClick: () -> Unit
) {
    // Turning enforcement off stops Material 3 from growing the button to its 48dp minimum touch
    // target, so the 24dp minimum height below takes effect.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // buttonColors gives this text button a filled container, and its content color comes from
        // those defaults.
        TextButton(
            onClick = { onCtaClick() },
            modifier = Modifier.defaultMinSize(minHeight = 24.dp),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF34657F)
            ),
            contentPadding = PaddingValues(
                start = 8.dp,
                top = 4.dp,
                end = 8.dp,
                bottom = 4.dp
            )
        ) {
            // The explicit fontSize and fontWeight take precedence over the style, which only
            // supplies the font family.
            Text(
                text = "Go to Sign In",
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                style = TextStyle(
                    fontFamily = fontFamily
                )
            )
        }
    }
}

@Composable
fun MissingAccountDescription(
    text: String,
    fontFamily: FontFamily
) {
    // The 2dp top and 8dp bottom padding space the description between the header and the button,
    // and the 18sp line height suits 12sp text.
    Text(
        modifier = Modifier
            .padding(top = 2.dp, bottom = 8.dp),
        text = text,
        color = Color(0xFF2B5357),
        fontSize = 12.sp,
        textAlign = TextAlign.Start,
        style = TextStyle(
            fontFamily = fontFamily,
            lineHeight = 18.sp
        )
    )
}

@Composable
fun MissingAccountHeader(
    text: String,
    fontFamily: FontFamily
) {
    // The header uses the same color as the description at a larger, bold size.
    Text(
        text = text,
        color = Color(0xFF2B5357),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        style = TextStyle(fontFamily = fontFamily)
    )
}
