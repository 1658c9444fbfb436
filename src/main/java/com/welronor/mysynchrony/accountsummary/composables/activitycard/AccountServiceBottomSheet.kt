/*
 * Shows a modal bottom sheet of account service shortcuts as icon tiles, in an account-services
 * group and a card-activation group. accountServicesBottomSheet opens the sheet, and
 * BottomSheetContent checks flags on AccountServicesState and the freeze-card ServiceState to
 * decide which tiles to build. Tiles are collected as unrun composable lambdas and handed to
 * DynamicRow, which lays them out three to a row. Every tile, including the invisible padding
 * ones, is drawn by ActionsHeaderItem, and each visible tile's click calls the callback passed
 * down from the sheet's caller.
 */
package com.welronor.mysynchrony.accountsummary.composables.activitycard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.AccountServicesController.AccountServicesState
import com.welronor.mysynchrony.accountsummary.AccountSummaryUiState.FreezeCardState
import com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardAnalytics
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.captionMedium
import com.welronor.mysynchrony.ui.clickableNoIndication
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.subtitle1Medium
import com.welronor.mysynchrony.utils.ServiceState

/**
 * Each group is a title followed by a DynamicRow of tiles, and a group appears only when its flag
 * is set. The card-activation group always gets a freeze tile, full or basic, so that row is never
 * empty. The account-services row can be empty when hasAnyAccountService is true but none of its
 * four item flags is.
 */
@Composable
private fun BottomSheetContent(
    state: AccountServicesState,
    freezeCardState: ServiceState<FreezeCardState>,
    onCreditLimitIncreaseClick: () -> Unit,
    onManageCardHoldersClick: () -> Unit,
    onChangePaymentDueDateClick: () -> Unit,
    onFreezeCardClick: () -> Unit,
    onDigitalWalletsClick: () -> Unit,
    onCardActivationClick: () -> Unit,
    onNotificationsClick: () -> Unit
) {
    // Read once here and passed into freezeCardItem so that the freeze tile's click can log an
    // analytics event.
    val analyticsHelper = LocalAnalyticsHelper.current
    // The outer column scrolls, so content taller than the sheet can still be reached.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if(state.hasAnyAccountService) {
                Text(
                    text = stringResource(R.string.account_services),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = colorResource(R.color.color_212830),
                    textAlign = TextAlign.Start,
                    style = subtitle1Medium()
                )
                // The order of the flag checks below sets the tile order: credit limit,
                // cardholders, due date, then alerts. The lambdas are not run here; DynamicRow
                // runs them inside its FlowRow so the tiles become children of that row.
                val cliMFEItem = mutableListOf<@Composable () -> Unit>()
                if(state.canAccessCliMfe) {
                    cliMFEItem.add { creditLimitItem(onCreditLimitIncreaseClick) }
                }
                if(state.canManageCardHolders) {
                    cliMFEItem.add { manageCardHoldersItem(onManageCardHoldersClick) }
                }
                if(state.canChangeDueDate) {
                    cliMFEItem.add { changePaymentDueDateItem(onChangePaymentDueDateClick) }
                }
                if(state.hasAlertNotification) {
                    cliMFEItem.add { notificationsItem(onNotificationsClick) }
                }
                DynamicRow(cliMFEItem.toList())
            }
            // The thick divider and spacer separate the two groups, so they appear only when both
            // groups are shown.
            if (state.hasAnyAccountService && state.shouldShowCardActivation) {
                Divider(
                    modifier = Modifier,
                    thickness = 8.dp,
                    color = colorResource(R.color.color_dde2e7)
                )
                Spacer(modifier = Modifier.padding(10.dp))
            }
            if (state.shouldShowCardActivation) {
                Text(
                    text = stringResource(R.string.card_activation),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = colorResource(R.color.color_212830),
                    textAlign = TextAlign.Start,
                    style = subtitle1Medium()
                )
                // The tile order is activate, freeze, then digital wallets, and the activate tile
                // is included only when showCardActivationCta is set.
                val activationItem = mutableListOf<@Composable () -> Unit>()
                if(state.showCardActivationCta){
                    activationItem.add { cardActivationItem(onCardActivationClick) }
                }
                // The smart cast to Success is required before data can be read. Any other
                // ServiceState, or a Success whose data reports freeze as unavailable, falls back
                // to the basic freeze tile.
                if (freezeCardState is ServiceState.Success && freezeCardState.data.isFreezeCardAvailable()) {
                    activationItem.add { freezeCardItem(freezeCardState, analyticsHelper, onFreezeCardClick) }
                } else {
                    activationItem.add { freezeCardBasicItem(onFreezeCardClick) }
                }
                if(state.hasCardAccess) {
                    activationItem.add { digitalWalletsItem(onDigitalWalletsClick) }
                }

                DynamicRow(activationItem.toList())
            }
        }
    }
}

@Composable
private fun creditLimitItem(onCreditLimitIncreaseClick: () -> Unit) {
    ActionsHeaderItem(
        text = stringResource(R.string.credit_limit_increase),
        painterResource(id = R.drawable.ic_dollar),
        onCreditLimitIncreaseClick
    )
}

@Composable
private fun manageCardHoldersItem(onManageCardHoldersClick: () -> Unit) {
    ActionsHeaderItem(
        text = stringResource(R.string.manage_card_holders),
        painterResource(id = R.drawable.ic_add_user),
        onManageCardHoldersClick
    )
}

@Composable
private fun changePaymentDueDateItem(onChangePaymentDueDateClick: () -> Unit) {
    ActionsHeaderItem(
        text = stringResource(R.string.change_payment_due_date),
        painterResource(id = R.drawable.ic_due_date),
        onChangePaymentDueDateClick
    )
}

@Composable
private fun notificationsItem(onNotificationsClick: () -> Unit) {
    ActionsHeaderItem(
        text = stringResource(R.string.card_and_payment_alerts),
        painterResource(id = R.drawable.ic_alerts),
        onNotificationsClick
    )
}

@Composable
private fun digitalWalletsItem(onDigitalWalletsClick: () -> Unit) {
    ActionsHeaderItem(
        text = stringResource(R.string.digital_wallets),
        painterResource(id = R.drawable.ic_digital_wallets),
        onDigitalWalletsClick
    )
}

/**
 * The cast succeeds here because the one caller passes the state only after checking it is
 * Success; any other state would throw ClassCastException. The label checks isCardFrozen first, so
 * a card that is both frozen and restricted shows the unfreeze text.
 */
@Composable
private fun freezeCardItem(freezeCardState: ServiceState<FreezeCardState>, analyticsHelper: AnalyticsHelper, onFreezeCardClick: () -> Unit) {
    ActionsHeaderItem(
        text = when {
            (freezeCardState as ServiceState.Success<FreezeCardState>).data.isCardFrozen -> {
                stringResource(R.string.unfreeze_card)
            }
            freezeCardState.data.isFreezeRestricted -> {
                stringResource(R.string.transferring_or_renewing_will_be_delayed_if_you_re_frozen)
            }
            else -> {
                stringResource(R.string.freeze_card)
            }
        },
        painterResource(R.drawable.ic_calendar), {
            // The with block brings FreezeCardAnalytics' extension into scope. The event, which
            // records whether freezing is restricted, is logged before the caller's handler runs.
            with(FreezeCardAnalytics) { analyticsHelper.trackAccountServicesClick(freezeCardState.data.isFreezeRestricted) }
            onFreezeCardClick()
        }
    )
}

/**
 * Used when the full freeze state is unavailable: it shows a fixed freeze label and logs no
 * analytics event on click.
 */
@Composable
private fun freezeCardBasicItem(onFreezeCardClick: () -> Unit) {
    ActionsHeaderItem(
        text = stringResource(R.string.freeze_card),
        icon = painterResource(R.drawable.ic_calendar),
        onClick = { onFreezeCardClick() }
    )
}

@Composable
private fun cardActivationItem(onCardActivationClick: () -> Unit) {
    ActionsHeaderItem(
        text = stringResource(R.string.activate_card),
        painterResource(R.drawable.ic_calendar_no_circle),
        onCardActivationClick
    )
}

/**
 * Portrait rows shorter than three are padded up to three slots with invisible items. For example,
 * two items become [a, b, invisible], which fills one row of three. Four items hit the else branch
 * and are shown unchanged, as a row of three plus a row of one with no padding. Landscape never
 * pads, and an empty list draws an empty row.
 */
@Composable
fun DynamicRow(items: List<@Composable () -> Unit>) {
    // In portrait, short rows are filled up to three slots with invisible items
    val cliMfeList: List<@Composable () -> Unit> = if (isLandscape()) {
        items
    } else { // Portrait
        when (items.size) {
            1 -> listOf<@Composable () -> Unit>(items[0], { InvisibleActionsHeaderItem() }, { InvisibleActionsHeaderItem() })
            2 -> listOf<@Composable () -> Unit>(items[0], items[1], { InvisibleActionsHeaderItem() })
            else -> items
        }
    }

    // maxItemsInEachRow caps each row at three; FlowRow can still wrap earlier if the width cannot
    // fit three tiles.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        itemVerticalAlignment = Alignment.CenterVertically,
        maxItemsInEachRow = 3
    ) {
        for (item in cliMfeList) {
            item()
        }
    }
}
/**
 * Built from the same ActionsHeaderItem as a real tile, so it takes up an identical slot, but it
 * has empty text, a no-op click and is fully transparent.
 */
@Composable
fun InvisibleActionsHeaderItem() {
    ActionsHeaderItem(
        text = "",
        icon = painterResource(R.drawable.ic_calendar),
        onClick = {},
        invisible = true
    )
}


/**
 * skipPartiallyExpanded makes the sheet open straight to its full height. The empty dragHandle
 * lambda means no handle is drawn. In landscape, safeDrawingPadding keeps the sheet clear of
 * system bars and display cutouts.
 */
@Composable
fun accountServicesBottomSheet(
    accountServicesState: AccountServicesState,
    freezeCardState: ServiceState<FreezeCardState>,
    onDismiss: () -> Unit,
    onCreditLimitIncreaseClick: () -> Unit,
    onManageCardHoldersClick: () -> Unit,
    onChangePaymentDueDateClick: () -> Unit,
    onFreezeCardClick: () -> Unit,
    onDigitalWalletsClick: () -> Unit,
    onCardActivationClick: () -> Unit,
    onNotificationsClick: () -> Unit,
) {
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    SyfModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = if (isLandscape()) Modifier.safeDrawingPadding() else Modifier,
        sheetState = bottomSheetState,
        dragHandle = {},
        content = {
            BottomSheetContent(
                accountServicesState,
                freezeCardState,
                onCreditLimitIncreaseClick,
                onManageCardHoldersClick,
                onChangePaymentDueDateClick,
                onFreezeCardClick,
                onDigitalWalletsClick,
                onCardActivationClick,
                onNotificationsClick,
            )
        }
    )
}

/**
 * Landscape tiles are 212x108dp with a ripple click applied before the top padding, so the whole
 * tile is clickable. In portrait, tiles are 120x124dp and the 8dp padding comes before
 * clickableNoIndication, so only the inner 104x108dp area responds to taps, with no ripple.
 */
@Composable
fun ActionsHeaderItem(
    text: String,
    icon: Painter,
    onClick: () -> Unit,
    invisible: Boolean = false
) {
    // alpha(0f) hides what is drawn but keeps the tile's size in the layout, which is how the
    // invisible padding tiles hold their slots.
    val modifier = if (invisible) {
        Modifier.alpha(0f)
    } else {
        Modifier
    }
    val buttonModifier = if (isLandscape()) {
        modifier
            .width(212.dp)
            .height(108.dp)
            .clickable { onClick() }
            .padding(top = 8.dp)
    } else {
        modifier
            .width(120.dp)
            .height(124.dp)
            .padding(8.dp)
            .clickableNoIndication { onClick() }
    }
    Column(
        modifier = buttonModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is decorative: a null description, cleared semantics and focusable(false) keep
        // it out of accessibility, leaving the label text to describe the action. The 40dp corner
        // radius is clamped on a 48dp box, which gives a circle, and the 12dp padding leaves 24dp
        // for the icon itself.
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .width(48.dp)
                .height(48.dp)
                .background(colorResource(R.color.color_f5f4ef), RoundedCornerShape(40.dp))
                .padding(12.dp)
                .clearAndSetSemantics {}
                .focusable(false),
            colorFilter = ColorFilter.tint(colorResource(R.color.color_97981d))
        )
        // Labels wrap to at most two lines and are cut off with an ellipsis after that, so long
        // strings cannot push a tile beyond its fixed height.
        Text(
            text = text,
            modifier = Modifier.padding(top = 12.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = captionMedium()
        )
    }
}
