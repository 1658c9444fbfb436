/*
 * Draws one selectable row with a title, an optional subtitle and a trailing radio button. When
 * selected, the row gets a tinted, bordered rounded background. The caller owns the selection:
 * tapping the row or the button calls onSelected, and the row never changes its own state.
 */
package com.welronor.mysynchrony.ui

import com.welronor.mysynchrony.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/**
 * showSubtitle defaults to whether a subtitle was given. Passing false hides a supplied subtitle,
 * and passing true with a null subtitle still shows nothing, because the subtitle is null-checked
 * again where it is drawn.
 */
@Composable
fun RadioOption(
  title: String,
  subtitle: String? = null,
  selected: Boolean,
  showSubtitle: Boolean = subtitle != null,
  onSelected: () -> Unit
) {
  // The modifier order matters: clip comes before the click handler so the touch area follows the
  // rounded corners, and the selected styling comes before the start padding so the tint and
  // border cover the padded area too.
  Row(
    modifier =
      Modifier
          .fillMaxWidth()
          .clip(RoundedCornerShape(6.dp))
          .clickableWithRipple { onSelected() }
          .then(
              if (selected) {
                Modifier.background(colorResource(R.color.tile_light_blue))
                  .border(2.dp, colorResource(R.color.primary_blue_shade_4), RoundedCornerShape(6.dp))
              } else {
                // The empty Modifier leaves the chain unchanged when the row is not selected.
                Modifier
              },
          )
          .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
          .identifier(title),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // weight(1f) gives the text all the width the radio button leaves, which pushes the button to
    // the end.
    Column(
      modifier = Modifier.weight(1f).padding(vertical = 8.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Text(text = title, style = body2Medium())

      // The null check also smart-casts subtitle so the Text below gets a non-null String.
      if (showSubtitle && subtitle != null) {
        Spacer(Modifier.height(4.dp))
        Text(text = subtitle, style = body2Regular().copy(color = colorResource(R.color.gray_shade_9)))
      }
    }

    // Both colors are the same, so only the inner dot shows the selection; onClick reuses the
    // row's callback.
    RadioButton(
      selected = selected,
      onClick = onSelected,
      colors =
        RadioButtonDefaults.colors(
          selectedColor = colorResource(R.color.primary_blue_shade_4),
          unselectedColor = colorResource(R.color.primary_blue_shade_4),
        ),
    )
  }
}
