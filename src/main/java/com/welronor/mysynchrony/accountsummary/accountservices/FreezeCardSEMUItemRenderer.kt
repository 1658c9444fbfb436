/*
 * Renders one row of a lazy list of payment instruments, pairing each instrument with the account
 * from the shared view model state.
 */
package com.welronor.mysynchrony.accountsummary.accountservices

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.AccountPaymentInstrument

class FreezeCardSEMUItemRenderer(
  private val items: List<AccountPaymentInstrument>,
  private val state: FreezeCardViewModel.UiState,
  private val onSelect: (AccountPaymentInstrument) -> Unit,
) {
  // Draws one selectable card row followed by a divider.
  @Composable
  fun renderItem(scope: LazyItemScope, index: Int) {
    // items[index] throws if index falls outside items, so the lazy list has to be sized from this
    // same list.
    val paymentInstrument = items[index]

    // Every row gets the same state.account and onSelect; only the instrument differs from row to
    // row.
    CardDetailsWithStatusContent(
      state.account,
      onSelect,
      paymentInstrument
    )

    Divider(
      thickness = 1.dp,
      color = colorResource(id = R.color.Ne4)
    )
  }
}
