/*
 * Draws the header of the offers list: a bold title with a sort button beside it and, while the
 * state asks for it, a sort pop-up shifted vertically by popupOffsetY. Visibility of the pop-up
 * belongs to the caller through state.isSortPopUpVisible, which this composable only reads. A
 * sort-button tap is forwarded to onSortClick, and an outside-tap dismissal hands the view model
 * to onPopupDismiss. Applying a sort goes straight to SortPopUp as its close callback.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.ui.screens.common.SortPopUp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.constraintlayout.compose.ConstraintLayout

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.SortButton
import com.welronor.marketplace.ui.syfSansFamily

@Composable
internal fun OffersScreenItem(
    scope: LazyItemScope,
    title: String,
    onSortClick: () -> Unit,
    state: OffersViewModel.State,
    popupOffsetY: Int,
    onPopupDismiss: (OffersViewModel) -> Unit,
    viewModel: OffersViewModel,
    config: OffersScreenConfig,
    onSortApplied: () -> Unit,
) {
    with(scope) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 85.dp, start = 16.dp, end = 16.dp)
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                // The title's end is linked to the button's start and the button's start to the
                // title's end, so each row is placed relative to the other and neither is tied to
                // the parent.
                val (titleText, sortButton) = createRefs()
                Row(modifier = Modifier.constrainAs(titleText) {
                    end.linkTo(sortButton.start)
                }) {
                    Text(
                        text = title,
                        modifier = Modifier.testTag(title),
                        color = colorResource(id = R.color.black),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = syfSansFamily,
                        letterSpacing = 0.15.sp,
                        textAlign = TextAlign.Start,
                    )
                }

                Row(modifier = Modifier.constrainAs(sortButton) {
                    start.linkTo(titleText.end)
                }) {
                    SortButton { onSortClick() }

                    if (state.isSortPopUpVisible) {
                        Popup(
                            offset = IntOffset(0, popupOffsetY),
                            onDismissRequest = { onPopupDismiss(viewModel) },
                            properties = PopupProperties(
                                focusable = true,
                                dismissOnClickOutside = true,
                            ),
                        ) {
                            // onSortApplied is passed through unchanged; this row never closes the
                            // popup itself. The pop-up is composed only while it is to be shown.
                            SortPopUp(offersScreenConfig = config, onCloseClicked = onSortApplied, visible = true)
                        }
                    }
                }
            }
        }
    }
}
