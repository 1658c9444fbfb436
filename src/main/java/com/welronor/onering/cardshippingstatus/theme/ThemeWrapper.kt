/*
 * Returns a copy of a color with an app-specific alpha: 0.6 for SYPI, 0.8 for every other app.
 */
package com.welronor.onering.cardshippingstatus.theme

import androidx.compose.ui.graphics.Color
import com.welronor.onering.core.ui.theme.ui.AppName

fun alphaForApp(appName: AppName, color: Color): Color {
    // The when has no else branch, so a new AppName value will not compile until it gets a case
    // here.
    return when (appName) {
        AppName.SYPI -> {
            color.copy(alpha = 0.6F)
        }
        AppName.MY_SYNC -> {
            color.copy(alpha = 0.8F)
        }
        AppName.CARE_CREDIT -> {
            color.copy(alpha = 0.8F)
        }
        AppName.BRC -> {
            color.copy(alpha = 0.8F)
        }
    }
}
