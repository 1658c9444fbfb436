package com.welronor.onering.cardshippingstatus.theme

import androidx.compose.ui.graphics.Color
import com.welronor.onering.core.ui.theme.ui.AppName

/**
 * color.copy replaces the alpha rather than scaling it: SYPI gets 0.6, every other app 0.8. The
 * when has no else, so each new AppName needs its own branch.
 */
fun alphaForApp(appName: AppName, color: Color): Color {
    return when (appName) {
        AppName.SYPI -> {
            val newColor = color.copy(alpha = 0.6F)
            newColor
        }
        AppName.MY_SYNC -> {
            val newColor = color.copy(alpha = 0.8F)
            newColor
        }
        AppName.CARE_CREDIT -> {
            val newColor = color.copy(alpha = 0.8F)
            newColor
        }
        AppName.BRC -> {
            val newColor = color.copy(alpha = 0.8F)
            newColor
        }
    }
}
