package com.welronor.onering.cardshippingstatus.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

// Slider track with zero size, transparent colors and zero-sized tick marks.
@OptIn(ExperimentalMaterial3Api::class)
internal val hiddenSliderTrack: @Composable (SliderState) -> Unit = { sliderState ->
    SliderDefaults.Track(
        sliderState = sliderState,
        modifier = Modifier.size(0.dp),
        colors = SliderDefaults.colors(
            activeTrackColor = Color.Transparent,
            inactiveTrackColor = Color.Transparent,
        ),
        drawTick = { _, color ->
            ProgressIndicatorDefaults.drawStopIndicator(this, 0.dp, color, StrokeCap.Round)
        },
        thumbTrackGapSize = 0.dp,
    )
}
