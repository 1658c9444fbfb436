/*
 * Supplies the brand-selection screen's fixed pieces of UI as composable lambdas held in one
 * object, so callers pass the same instances into slots instead of building new lambdas each time.
 * Each one reads its text from string resources when it is composed, so it follows the current
 * locale.
 */
package com.welronor.mysynchrony.login.welcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.captionMedium
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.theme.fontFamily

internal object BrandSelectFragmentSingletons {

  /**
   * Fills the width, then wrapContentSize centres the text inside that full-width area.
   */
  val titleText: @Composable () -> Unit = {
    Text(
      text = stringResource(id = R.string.brand_select_title),
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentSize(align = Alignment.Center),
      color = Color.Unspecified,
      style = headline6()
    )
  }

  /**
   * Color.Unspecified applies no tint, so the vector is drawn in its own colours.
   */
  val backIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = "Navigate back",
      tint = Color.Unspecified
    )
  }

  val buttonContent: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.brand_select_button),
      style = captionMedium()
    )
  }

  /**
   * The RowScope receiver lets this go straight into a button's content slot; size, font and
   * underline are set here rather than through a text style.
   */
  val textButtonContent: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.brand_select_text_button),
      color = Color.Unspecified,
      fontSize = 16.sp,
      fontFamily = fontFamily,
      textDecoration = TextDecoration.Underline
    )
  }
}
