/*
 * Shows a full-screen sign-in error: a cropped warning image with a close button over its top-left
 * corner, a centred title and message, and a full-width confirm button at the bottom. The screen
 * keeps no state; the close icon and the confirm button both call the same caller-supplied
 * onDismiss, so whoever shows the screen decides what dismissing does. ErrorScreen lays out the
 * content and hands the bottom button to GotItButton.
 */
package com.welronor.mysynchrony.login.welcome.universal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.PrimaryButton
import com.welronor.mysynchrony.ui.body1Regular
import com.welronor.mysynchrony.ui.headline5

@Composable
fun ErrorScreen(onDismiss: () -> Unit) {

    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Column {
            // Box stacks its children, so the close button is drawn over the image rather than
            // below it; keep IconButton after Image or the image will cover it.
            Box(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painter = painterResource(id = R.drawable.ic_red_triangle_warning),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
                IconButton(
                    onClick = { onDismiss.invoke() },
                    modifier = Modifier.align(Alignment.TopStart)
                ) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }

            Spacer(modifier = Modifier.size(24.dp))
            Text(
                text = stringResource(id = R.string.oops),
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(id = R.color.base_main),
                style = headline5(),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.size(16.dp))
            Text(
                text = stringResource(id = R.string.sign_in_trouble_message),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                color = colorResource(id = R.color.grey_secondary),
                style = body1Regular(),
                textAlign = TextAlign.Center
            )
        }
        GotItButton(onDismiss)
    }
}

@Composable
fun GotItButton(onGotItClick: () -> Unit) {
    Column(
        Modifier
            .padding(16.dp, 8.dp, 16.dp, 16.dp)
            .fillMaxWidth()
    ) {
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(id = R.string.got_it),
            onClick = { onGotItClick.invoke() }
        )
    }
}
