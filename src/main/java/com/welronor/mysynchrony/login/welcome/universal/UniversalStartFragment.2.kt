package com.welronor.mysynchrony.login.welcome.universal

import androidx.compose.runtime.Composable
import com.welronor.mysynchrony.login.welcome.signInLandscape
import com.welronor.mysynchrony.login.welcome.signInPortrait
import com.welronor.mysynchrony.ui.isLandscape

// Shows the sign-in layout that matches the current orientation.
@Composable
private fun SignInView(
    text: String,
    flag: Boolean,
    onAction1: () -> Unit,
    onAction2: () -> Unit,
    onAction3: () -> Unit,
    onAction4: () -> Unit
) {
    // Both branches pass the same text, flag and four callbacks unchanged, so orientation only
    // picks the layout and callers get the same actions either way.
    if (isLandscape()) {
        signInLandscape(text = text, flag = flag,
            onAction1 = onAction1,
            onAction2 = onAction2,
            onAction3 = onAction3,
            onAction4 = onAction4)
    } else {
        signInPortrait(text = text, flag = flag,
            onAction1 = onAction1,
            onAction2 = onAction2,
            onAction3 = onAction3,
            onAction4 = onAction4)
    }
}
