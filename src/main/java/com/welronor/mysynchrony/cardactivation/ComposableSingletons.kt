package com.welronor.mysynchrony.cardactivation

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.ui.subtitle2Regular

// 24dp icon shown on the card activation screen
internal val cardActivationIcon: @Composable () -> Unit = {
  Icon(
      painter = painterResource(2131230867),
      contentDescription = null,
      modifier = Modifier.size(24.dp)
  )
}

// Title text shown on the update annual income screen
internal val updateIncomeTitleText: @Composable () -> Unit = {
  Text(
      text = stringResource(2131951987),
      style = subtitle2Regular()
  )
}
