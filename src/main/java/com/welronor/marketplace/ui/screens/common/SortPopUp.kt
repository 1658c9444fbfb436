/*
 * Draws a sort chooser for the offers screen that lets the user pick one of four sort orders and
 * close it through a caller callback. SortPopUp reads the offers view model and its state from the
 * VM composition locals and branches on screen orientation. In portrait it lays the options out as
 * one list of SortOptionRow entries; in landscape it hands off to SortPopUpLandscape, which
 * arranges SortOptionRowLandscape entries in a two by two grid. Each option asks the view model
 * whether its query value is selected and, when chosen, calls changeSortType with that query value
 * and the state's unChangedFilteredOffers, so the rows hold no selection of their own. Each layout
 * requests focus for its own FocusRequester once it first composes, and the rows expose
 * radio-button semantics so accessibility services read the options as one selectable group.
 */
package com.welronor.marketplace.ui.screens.common

import android.content.res.Configuration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.marketplace.SortType
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.screens.offers.OffersScreenConfig
import com.welronor.marketplace.ui.screens.offers.OffersViewModel
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider
import com.welronor.marketplace.ui.viewmodels.LocalVMStateProvider

/**
 * The opt-in covers testTagsAsResourceId below. The view model and state are both looked up from
 * composition locals with offersScreenConfig as the argument, so every row reads and changes the
 * sort through the pair for that config.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SortPopUp(
    offersScreenConfig: OffersScreenConfig,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
    visible: Boolean = false
) {
    val vmProvider = LocalVMProvider.current
    val vmStateProvider = LocalVMStateProvider.current
    
    val viewModel = vmProvider.provideOffersViewModel(offersScreenConfig)
    val state = vmStateProvider.provideOffersState(offersScreenConfig)
    
    // Orientation is read again on every composition; ORIENTATION_LANDSCAPE sends rendering to
    // SortPopUpLandscape, and any other value, portrait or undefined, takes the list path below.
    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation
    
    // Track visibility to trigger focus
    val isVisible = remember { mutableStateOf(visible) }
    // Create FocusRequester for the Box
    val focusRequester = remember { FocusRequester() }

    // The context is kept for getString inside the semantics block, because that lambda is not
    // composable and stringResource cannot be called there.
    val context = context()
    // The list order sets the portrait row order and each row's rowIndex: NEWEST is row 0,
    // FEATURED row 1, A_TO_Z row 2 and EXPIRING_SOON row 3. Its size, 4, also becomes the
    // collection's rowCount.
    val sortTypeMap = listOf(
        SortType.NEWEST to R.string.newest,
        SortType.FEATURED to R.string.featured,
        SortType.A_TO_Z to R.string.a_to_z,
        SortType.EXPIRING_SOON to R.string.expiring_soon
    )

    // isVisible is remembered from the value visible had on the first composition, and nothing
    // here sets it to true later. If that first value was false, nothing is drawn.
    if (isVisible.value) {
        // The outer Box holds the FocusRequester and is focusable itself, so the requestFocus call
        // below lands on it and key events reach the popup's nodes.
        Box(
            modifier = modifier
                .focusRequester(focusRequester) // Attach focus requester
                .focusable() // Make the Box focusable
                .semantics {
                    // Expose test tags as resource ids to UI automation
                    testTagsAsResourceId = true
                }
        ) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                SortPopUpLandscape(
                    offersScreenConfig = offersScreenConfig,
                    viewModel = viewModel,
                    onCloseClicked = onCloseClicked,
                    modifier = modifier
                )
            } else {
                Box(
                    modifier = modifier
                ) {
                    // The padding comes before the card's own surface in the modifier chain, so
                    // the drawn card is 229 − 16 = 213 dp wide and leaves a 16 dp gap on its end
                    // side inside the fixed 280 dp height.
                    Card(
                        modifier = Modifier
                            .width(229.dp)
                            .height(280.dp)
                            .padding(end = 16.dp),
                        colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.light_grayish_cyan)),
                        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                        shape = RoundedCornerShape(4.dp)
                    ) {
                        Column {
                            // Arrangement.End pushes the close icon to the end edge, 14 dp in from
                            // it.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp, bottom = 16.dp, end = 14.dp),
                                horizontalArrangement = Arrangement.End
                            ) {
                                // The test tag close_icon is the same as on the landscape icon, so
                                // UI tests find the close control by one id in either orientation.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_close),
                                    contentDescription = "Close",
                                    contentScale = ContentScale.Fit,
                                    colorFilter = ColorFilter.tint(colorResource(id = R.color.charcoal_core_gray)),
                                    modifier = Modifier
                                        .size(20.dp)
                                        .clickable {
                                            onCloseClicked()
                                        }
                                        .testTag("close_icon")
                                )
                            }
                            // Collection semantics let screen readers announce the options as a
                            // one-column list of sortTypeMap.size rows; each row reports its own
                            // position through collectionItemInfo.
                            Column(modifier = Modifier.semantics {
                                contentDescription = context.getString(R.string.sort_options)
                                collectionInfo = CollectionInfo(rowCount = sortTypeMap.size, columnCount = 1)
                            }) {
                                // isSelected is asked of the view model for each row on every
                                // composition. A tap changes the radio state only when
                                // changeSortType causes isSortTypeSelected to answer differently
                                // on the next composition.
                                sortTypeMap.forEachIndexed { index, (type, stringRes) ->
                                    val isSelected = viewModel.isSortTypeSelected(type.queryValue)
                                    // The caller's modifier is the base here, and the key and
                                    // semantics modifiers below are added to it. SortOptionRow
                                    // then adds its own fillMaxWidth, clickable and padding on
                                    // top.
                                    SortOptionRow(
                                        labelRes = stringRes,
                                        selected = isSelected,
                                        onClick = {
                                            viewModel.changeSortType(
                                                type.queryValue,
                                                state.unChangedFilteredOffers
                                            )
                                        },
                                        modifier = modifier
                                            .onPreviewKeyEvent {
                                                // Only key-down events are handled. Returning true
                                                // consumes the event in the preview pass before
                                                // descendants see it, while false lets other keys,
                                                // and every key-up, carry on.
                                                if (it.type == KeyEventType.KeyDown) {
                                                    when (it.key) {
                                                        // Enter closes the popup without changing the sort,
                                                        // so a keyboard user selects with Spacebar first and
                                                        // then closes with Enter.
                                                        Key.Enter -> {
                                                            onCloseClicked()
                                                            true
                                                        }
                                                        // Spacebar applies this row's sort through the same
                                                        // call a tap makes.
                                                        Key.Spacebar -> {
                                                            viewModel.changeSortType(
                                                                type.queryValue,
                                                                state.unChangedFilteredOffers
                                                            )
                                                            true
                                                        }
                                                        else -> false
                                                    }
                                                } else false
                                            }
                                            .semantics(mergeDescendants = true) {
                                                // rowIndex is the position in sortTypeMap; for
                                                // example, A_TO_Z at index 2 is reported as the
                                                // third of four rows.
                                                collectionItemInfo = CollectionItemInfo(
                                                    rowIndex = index,
                                                    columnIndex = 0,
                                                    rowSpan = 1,
                                                    columnSpan = 1
                                                )
                                                // With mergeDescendants set, these properties make
                                                // the whole row a single radio-button node, and the
                                                // RadioButton inside clears its own semantics, so
                                                // each option is read once.
                                                role = Role.RadioButton
                                                stateDescription = if (isSelected) "selected" else "not  selected"
                                                this.selected = isSelected
                                            }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // Request focus after popup is visible using LaunchedEffect
        LaunchedEffect(Unit) {
            // Runs once, when the visible branch first enters composition, after the
            // focusRequester modifier above is attached. This gives requestFocus a node to move
            // focus to.
            focusRequester.requestFocus()
        }
    } else {
        isVisible.value = false
    }
}

/**
 * Lays out the same four options in a two-column grid inside a scrollable card. It takes the view
 * model from SortPopUp but looks the state up again with offersScreenConfig to get
 * unChangedFilteredOffers for changeSortType.
 */
@Composable
fun SortPopUpLandscape(
    offersScreenConfig: OffersScreenConfig,
    viewModel: OffersViewModel,
    onCloseClicked: () -> Unit,
    modifier: Modifier
) {
    val vmStateProvider = LocalVMStateProvider.current
    val state = vmStateProvider.provideOffersState(offersScreenConfig)

    val context = context()
    // One FocusRequester is attached both to the outer Box and to the close icon; the
    // LaunchedEffect at the end calls requestFocus on it once, when this layout first composes.
    val focusRequester = remember { FocusRequester() }

    // Handle initial focus when dialog appears
    Box(modifier = modifier.focusRequester(focusRequester) // Attach focus requester
            .focusable()) {
        // verticalScroll lets the card scroll when the available height is smaller than its
        // content, and wrapContentHeight keeps it only as tall as the content otherwise.
        Card(
            modifier = Modifier
                .wrapContentHeight()
                .verticalScroll(rememberScrollState())
                .padding(end = 16.dp)
                .width(454.dp),

            colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.light_grayish_cyan)),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
            shape = RoundedCornerShape(4.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 19.dp, bottom = 19.dp, end = 19.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // Tapping calls onCloseClicked. The icon builds on the caller's modifier rather
                // than a fresh Modifier and carries the same close_icon test tag as in portrait.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "Close",
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.charcoal_core_gray)),
                    modifier = modifier
                        .size(20.dp)
                        .focusRequester(focusRequester)
                        .clickable { onCloseClicked() }
                        .testTag("close_icon")
                )
            }
            // The grid is reported as a fixed 2 by 2 collection, and items are placed column by
            // column: NEWEST (row 0, column 0), A_TO_Z (1, 0), FEATURED (0, 1) and EXPIRING_SOON
            // (1, 1).
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, bottom = 12.dp, end = 6.dp)
                    .semantics {
                        contentDescription = context.getString(R.string.sort_options)
                        collectionInfo = CollectionInfo(rowCount = 2, columnCount = 2)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The left column holds NEWEST and A_TO_Z at column index 0, at a fixed width of
                // 219 dp.
                Column(
                    modifier = Modifier.width(219.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Unlike the portrait list, these rows get the label already resolved and have
                    // no key handler, so they are activated only through their clickable.
                    SortOptionRowLandscape(
                        text = stringResource(id = R.string.newest),
                        selected = viewModel.isSortTypeSelected(SortType.NEWEST.queryValue),
                        onClick = {
                            viewModel.changeSortType(
                                SortType.NEWEST.queryValue,
                                state.unChangedFilteredOffers
                            )
                        },
                        modifier = Modifier.semantics {
                            collectionItemInfo = CollectionItemInfo(
                                rowIndex = 0,
                                columnIndex = 0,
                                rowSpan = 1,
                                columnSpan = 1
                            )
                        }
                    )
                    SortOptionRowLandscape(
                        text = stringResource(id = R.string.a_to_z),
                        selected = viewModel.isSortTypeSelected(SortType.A_TO_Z.queryValue),
                        onClick = {
                            viewModel.changeSortType(
                                SortType.A_TO_Z.queryValue,
                                state.unChangedFilteredOffers
                            )
                        },
                        modifier = Modifier.semantics {
                            collectionItemInfo = CollectionItemInfo(
                                rowIndex = 1,
                                columnIndex = 0,
                                rowSpan = 1,
                                columnSpan = 1
                            )
                        }
                    )
                }
                // Puts a 30 dp gap between the two fixed-width columns.
                Spacer(modifier = modifier.width(30.dp))
                Column(
                    modifier = Modifier.width(219.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The right column holds FEATURED and EXPIRING_SOON at column index 1. Its row
                    // indices match the left column, so each grid row pairs two options.
                    SortOptionRowLandscape(
                        text = stringResource(id = R.string.featured),
                        selected = viewModel.isSortTypeSelected(SortType.FEATURED.queryValue),
                        onClick = {
                            viewModel.changeSortType(
                                SortType.FEATURED.queryValue,
                                state.unChangedFilteredOffers
                            )
                        },
                        modifier = Modifier.semantics {
                            collectionItemInfo = CollectionItemInfo(
                                rowIndex = 0,
                                columnIndex = 1,
                                rowSpan = 1,
                                columnSpan = 1
                            )
                        }
                    )
                    SortOptionRowLandscape(
                        text = stringResource(id = R.string.expiring_soon),
                        selected = viewModel.isSortTypeSelected(SortType.EXPIRING_SOON.queryValue),
                        onClick = {
                            viewModel.changeSortType(
                                SortType.EXPIRING_SOON.queryValue,
                                state.unChangedFilteredOffers
                            )
                        },
                        modifier = Modifier.semantics {
                            collectionItemInfo = CollectionItemInfo(
                                rowIndex = 1,
                                columnIndex = 1,
                                rowSpan = 1,
                                columnSpan = 1
                            )
                        }
                    )
                }
            }
        }
    }

    // Use LaunchedEffect to request focus once the dialog is being shown
    LaunchedEffect(Unit) {
        // Runs once, when SortPopUpLandscape first composes; by then the requester is attached to
        // the Box and the close icon above.
        focusRequester.requestFocus()
    }
}

/**
 * The whole row is clickable and carries the radio semantics itself. The RadioButton shares the
 * same onClick, so a tap on the label or on the button applies the sort.
 */
@Composable
fun SortOptionRowLandscape(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .semantics(mergeDescendants = true) {
                // Merged semantics give one node per option, with the role, a spoken state and the
                // selected flag. The caller's collectionItemInfo comes in through the modifier,
                // ahead of these.
                role = Role.RadioButton
                stateDescription = if (selected) "selected" else "not  selected"
                this.selected = selected
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label's test tag is the resolved text itself, so the tag follows whatever string the
        // resource gives for the device locale.
        Text(
            text = text,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontFamily = syfSansFamily,
            fontWeight = FontWeight.Normal,
            color = colorResource(id = R.color.black),
            textAlign = TextAlign.Center,
            letterSpacing = 0.15.sp,
            modifier = Modifier
                .wrapContentSize(Alignment.Center)
                .testTag(text)
        )
        // The white 25 dp circle is drawn first, so it sits behind the RadioButton, with both
        // centred in this Box.
        Box (
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .background(Color.White, CircleShape)
                    .size(25.dp)
            )
            // The selected and unselected colours are the same, so only the filled dot shows the
            // state. The tag is the label plus _radiobutton_selected or _radiobutton_unselected;
            // for example, a label L gives L_radiobutton_selected while chosen.
            // clearAndSetSemantics drops the button's own node, leaving only the row's merged
            // node.
            RadioButton(
                selected = selected,
                onClick = onClick,
                modifier = Modifier
                    .scale(1.3f)
                    .testTag(if (selected) text + "_radiobutton_selected" else text + "_radiobutton_unselected")
                    .clearAndSetSemantics { },
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(id = R.color.syfblue),
                    unselectedColor = colorResource(id = R.color.syfblue)
                )
            )
        }
    }
}

/**
 * labelRes is a string resource id, not a position. It is resolved to the label text below.
 */
@Composable
fun SortOptionRow(
    labelRes: Int,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {

    // The label is resolved here because this function is composable; SortPopUp passes only the
    // resource id from sortTypeMap.
    val text = stringResource(id = labelRes)
    // The row's semantics (role, state and item index) come entirely from the caller's modifier.
    // padding(16, 0, 0, 12) gives 16 dp at the start and 12 dp below each option, and because
    // clickable comes before the padding, the padded area is tappable too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp, 0.dp, 0.dp, 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The text styling and text-based test tag are the same as in the landscape row, so UI
        // tests can find an option by its label in either orientation.
        Text(
            text = text,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontFamily = syfSansFamily,
            fontWeight = FontWeight.Normal,
            color = colorResource(id = R.color.black),
            textAlign = TextAlign.Center,
            letterSpacing = 0.15.sp,
            modifier = Modifier
                .wrapContentSize(Alignment.Center)
                .testTag(text)
        )

        Box (
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .background(Color.White, CircleShape)
                    .size(25.dp)
            )
            // This uses the same white backdrop, 1.3 scale, shared colour and tag scheme as the
            // landscape row. The button's own semantics are cleared because the caller's merged
            // row node already reports the role and the selection.
            RadioButton(
                selected = selected,
                onClick = onClick,
                modifier = Modifier
                    .scale(1.3f)
                    .testTag(if (selected) text + "_radiobutton_selected" else text + "_radiobutton_unselected")
                    .clearAndSetSemantics { },
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(id = R.color.syfblue),
                    unselectedColor = colorResource(id = R.color.syfblue)
                )
            )
        }
    }
}
