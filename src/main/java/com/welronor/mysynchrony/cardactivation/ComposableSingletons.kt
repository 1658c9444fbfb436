package com.welronor.mysynchrony.cardactivation

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.subtitle2Regular

// 24dp icon shown on the card activation screen
internal val cardActivationIcon: @Composable () -> Unit = {
  Icon(
      painter = painterResource(R.drawable.ic_card_activation),
      contentDescription = null,
      modifier = Modifier.size(24.dp)
  )
}

// Title text shown on the update annual income screen
internal val updateIncomeTitleText: @Composable () -> Unit = {
  Text(
      text = stringResource(R.string.update_income_title),
      style = subtitle2Regular()
  )
}
