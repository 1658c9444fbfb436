/*
 * Renders the account list screen from an AccountsViewModel.UiState and sends every user action
 * out through the callback lambdas given to MultiAccountView. MultiAccountView chooses what to
 * show from accountsState: an error dialog, an empty-list dialog, or MultiAcctContent, which picks
 * a one-column portrait list or a two-column landscape grid. Both layouts use the same order:
 * greeting, the first two accounts, the marketplace tile when it is shown, the remaining accounts,
 * then a footer. Each list item becomes either a SuccessAccountCard, which may carry a
 * RewardsFooter, or an ErrorCard. The only state kept here is a remembered tile-visibility flag in
 * the landscape grid; all other data comes from the passed state and composition locals.
 */
package com.welronor.mysynchrony.multiaccount

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.newrelic.agent.android.NewRelic
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.AccountSummary
import com.welronor.mysynchrony.multiaccount.composables.MarketPlaceTileView
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.LocalFeatureStore
import com.welronor.mysynchrony.ui.VerticalRotateContent
import com.welronor.mysynchrony.ui.iconTextButton
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.headline5
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.onFullVisibilityChange
import com.welronor.mysynchrony.ui.ShimmerEffect
import com.welronor.mysynchrony.ui.OneShotShimmer
import com.welronor.mysynchrony.ui.theme.fontFamily
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.VisibilityState

/**
 * Entry composable for the screen: it always draws the full-size background, then branches on
 * state.accountsState. Success with a non-empty list records a page view and shows the content.
 * Success with an empty list shows NoAccountsError. Error shows LoadAccountsError. Any other state
 * leaves only the background on screen.
 */
@SuppressLint("InlinedApi")
@Composable
fun MultiAccountView(
    state: AccountsViewModel.UiState,
    onErrorDialogDismiss: () -> Unit,
    onAccountClick: (account: Account) -> Unit,
    onMarketPlaceTileCtaClick: () -> Unit,
    onMarketPlaceTileCloseClick: () -> Unit,
    onAddAccountClick: () -> Unit,
    onRewardsClick: (account: Account) -> Unit,
    onBannerDisplayed: (RewardsBanner) -> Unit = {}
) {
    // Read once at the top so every branch below tracks through the same helper taken from
    // LocalAnalyticsHelper.
    val analyticsHelper = LocalAnalyticsHelper.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // Decorative layer with no content description and no focus; FillBounds stretches the
        // drawable to the Box size without keeping its aspect ratio.
        Image(
            modifier = Modifier
                .fillMaxSize()
                .focusable(false)
                .semantics {},
            painter = painterResource(id = R.drawable.main_background),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )

        // Binding the state to a local val lets the branches smart-cast it, so accounts.data can
        // only be read after the Success check.
        when (val accounts = state.accountsState) {
            is ServiceState.Error -> {
                // The with block brings MultiAccountAnalytics into scope so trackMessage can be
                // called on analyticsHelper; the tracked text is the localized error string.
                with(MultiAccountAnalytics) { analyticsHelper.trackMessage(stringResource(id = com.welronor.mysynchrony.R.string.analytics_account_list_error)) }
                // The dialog does not close itself; the caller's onErrorDialogDismiss decides what
                // happens next.
                LoadAccountsError(onErrorDialogDismiss)
            }

            is ServiceState.Success -> {
                val accountsList = accounts.data
                // Runs for every Success, including an empty list, which sets the attribute to an
                // empty string.
                reportAccountsToNewRelic(accountsList)
                // An empty list never reaches MultiAcctContent, so the layouts below can assume at
                // least one item.
                if (accountsList.isEmpty()) {
                    NoAccountsError(onErrorDialogDismiss)
                    with(MultiAccountAnalytics) { analyticsHelper.trackMessage(stringResource(id = com.welronor.mysynchrony.R.string.analytics_account_list_empty)) }
                } else {
                    // The success page view is only tracked when there is at least one item to
                    // show.
                    with(MultiAccountAnalytics) { analyticsHelper.trackSuccessPageView() }
                    MultiAcctContent(
                        state,
                        accountsList,
                        onAccountClick,
                        onMarketPlaceTileCtaClick,
                        onMarketPlaceTileCloseClick,
                        onAddAccountClick,
                        onRewardsClick,
                        onBannerDisplayed
                    )
                }
            }

            else -> {}
        }
    }
}

// Sets the client ids of all successfully loaded accounts as a New Relic attribute.
private fun reportAccountsToNewRelic(accounts: List<AccountsViewModel.UiState.AccountListItem>) {
    // Only Success items contribute; Error items are dropped by mapNotNull. Success items for A1
    // with portfolio S9 and B2 without one give "A1 - S9, B2". No successful accounts yields an
    // empty string.
    val clientIds = accounts.mapNotNull { item ->
        (item as? AccountsViewModel.UiState.AccountListItem.Success)?.let { success ->
            val account = success.account
            if (account.portfolio != null) {
                "${account.clientId} - ${account.portfolio}"
            } else {
                account.clientId
            }
        }
    }.joinToString(", ")

    NewRelic.setAttribute("Client ID", clientIds)
}

/**
 * Wraps whichever layout applies in ShimmerEffect with a 5000 ms duration and a 16 dp horizontal
 * margin. isLandscape() is read on each composition, so a rotation swaps between LandscapeContent
 * and PortraitContent, both called with the same arguments.
 */
@Composable
fun MultiAcctContent(
    state: AccountsViewModel.UiState,
    accounts: List<AccountsViewModel.UiState.AccountListItem>,
    onAccountClick: (account: Account) -> Unit,
    onMarketPlaceTileCtaClick: () -> Unit,
    onMarketPlaceTileCloseClick: () -> Unit,
    onAddAccountClick: () -> Unit,
    onRewardsClick: (account: Account) -> Unit,
    onBannerDisplayed: (RewardsBanner) -> Unit = {}
) {
    ShimmerEffect(durationMillis = 5000) {
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            if (isLandscape()) {
                LandscapeContent(
                    state,
                    accounts,
                    onAccountClick,
                    onMarketPlaceTileCtaClick,
                    onMarketPlaceTileCloseClick,
                    onAddAccountClick,
                    onRewardsClick,
                    onBannerDisplayed
                )
            } else {
                PortraitContent(
                    state,
                    accounts,
                    onAccountClick,
                    onMarketPlaceTileCtaClick,
                    onMarketPlaceTileCloseClick,
                    onAddAccountClick,
                    onRewardsClick,
                    onBannerDisplayed
                )
            }
        }
    }
}

/**
 * Single-column lazy list with 16 dp between all items, the spacer items included. The leading 8
 * dp spacer therefore puts the greeting 24 dp below the top (8 plus one 16 dp gap).
 */
@Composable
private fun PortraitContent(
    state: AccountsViewModel.UiState,
    accounts: List<AccountsViewModel.UiState.AccountListItem>,
    onAccountClick: (account: Account) -> Unit,
    onMarketPlaceTileCtaClick: () -> Unit,
    onMarketPlaceTileCloseClick: () -> Unit,
    onAddAccountClick: () -> Unit,
    onRewardsClick: (account: Account) -> Unit,
    onBannerDisplayed: (RewardsBanner) -> Unit = {}
) {
    LazyColumn(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        buildPortraitContent(
            accounts = accounts,
            state = state,
            onAccountClick = onAccountClick,
            onRewardsClick = onRewardsClick,
            onBannerDisplayed = onBannerDisplayed,
            onMarketPlaceTileCtaClick = onMarketPlaceTileCtaClick,
            onMarketPlaceTileCloseClick = onMarketPlaceTileCloseClick,
            onAddAccountClick = onAddAccountClick,
        )
    }
}

/**
 * Emits items in a fixed order: spacer, greeting, first two accounts, marketplace tile if shown,
 * remaining accounts, spacer, footer, spacer. With five accounts the tile sits between the second
 * and third cards. With one account, take(2) yields one card, drop(2) yields none, and the tile
 * follows that single card directly.
 */
private fun LazyListScope.buildPortraitContent(
    accounts: List<AccountsViewModel.UiState.AccountListItem>,
    state: AccountsViewModel.UiState,
    onAccountClick: (account: Account) -> Unit,
    onRewardsClick: (account: Account) -> Unit,
    onBannerDisplayed: (RewardsBanner) -> Unit,
    onMarketPlaceTileCtaClick: () -> Unit,
    onMarketPlaceTileCloseClick: () -> Unit,
    onAddAccountClick: () -> Unit
) {
    item { Spacer(modifier = Modifier.height(8.dp)) }
    item { Greeting(state.greeting) }

    val portraitFirstTwo = accounts.take(2)
    // Account items are keyed by id, so ids must be unique across the whole list and must not
    // equal "mp-tile" or "footer", because Compose lazy lists reject duplicate keys.
    items(
        items = portraitFirstTwo,
        key = { it.id }
    ) { accountListItem ->
        AccountCard(
            accountListItem = accountListItem,
            onClick = onAccountClick,
            onRewardsClick = onRewardsClick,
            onBannerDisplayed = onBannerDisplayed
        )
    }
    // The smart cast to Shown is what allows .data to be read below; in any other visibility state
    // the tile item is left out entirely.
    if (state.marketplaceTileState is VisibilityState.Shown) {
        // The stable key lets animateItem move the tile and its neighbours when it appears or is
        // closed. With both fade specs null, only the placement change is animated.
        item(key = "mp-tile") {
            Box(modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null)) {
                // The portrait list always passes true as the last argument, while the landscape
                // grid passes a tracked visibility flag.
                MarketPlaceTileView(state.marketplaceTileState.data,
                    Modifier,
                    { onMarketPlaceTileCtaClick() },
                    { onMarketPlaceTileCloseClick() },
                    true
                )
            }
        }
    }
    // Empty when there are two accounts or fewer, in which case the tile is followed directly by
    // the bottom spacer and footer.
    val portraitRemaining = accounts.drop(2)
    items(
        items = portraitRemaining,
        key = { it.id }
    ) { accountListItem ->
        AccountCard(
            accountListItem = accountListItem,
            onClick = onAccountClick,
            onRewardsClick = onRewardsClick,
            onBannerDisplayed = onBannerDisplayed
        )
    }
    item { Spacer(modifier = Modifier.height(8.dp)) }
    // Keyed so the footer also animates its position when account cards or the tile above it are
    // added or removed.
    item(key = "footer") {
        Box(modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null)) {
            FooterContent(onAddAccountClick)
        }
    }
    item { Spacer(modifier = Modifier.height(8.dp)) }
}

/**
 * Same item order as the portrait list, laid out in a two-column grid where only the greeting,
 * tile and footer span both columns. Unspanned items take one cell each. With five accounts, cards
 * 1 and 2 share a row, the tile takes the next row, cards 3 and 4 share another, and card 5 sits
 * alone.
 */
@Composable
private fun LandscapeContent(
    state: AccountsViewModel.UiState,
    accounts: List<AccountsViewModel.UiState.AccountListItem>,
    onAccountClick: (account: Account) -> Unit,
    onMarketPlaceTileCtaClick: () -> Unit,
    onMarketPlaceTileCloseClick: () -> Unit,
    onAddAccountClick: () -> Unit,
    onRewardsClick: (account: Account) -> Unit,
    onBannerDisplayed: (RewardsBanner) -> Unit = {}
) {
    // Starts false and is written only by the tile's onFullVisibilityChange callback. remember
    // ties it to this composable, so it starts from false again after the grid leaves composition,
    // for example after rotating to portrait and back.
    val isTileVisible = remember { mutableStateOf(false) }
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // This spacer fills one cell. The greeting spans two, so it wraps to the next row and
        // leaves the spacer's row with one empty cell.
        item { Spacer(modifier = Modifier.height(8.dp)) }
        item(span = { GridItemSpan(2) }) { Greeting(state.greeting) }

        // Same key rule as the portrait list: ids must be unique and must not equal "footer". The
        // first two accounts land side by side in one row.
        val firstTwo = accounts.take(2)
        items(
            items = firstTwo,
            key = { it.id }
        ) { accountListItem ->
            AccountCard(
                accountListItem = accountListItem,
                onClick = onAccountClick,
                onRewardsClick = onRewardsClick,
                onBannerDisplayed = onBannerDisplayed
            )
        }

        // Smart cast on marketplaceTileState again gives access to .data; the tile spans both
        // columns so it always gets its own row.
        if (state.marketplaceTileState is VisibilityState.Shown) {
            item(span = { GridItemSpan(2) }) {
                Box(
                    modifier = Modifier
                        .animateItem(fadeInSpec = null, fadeOutSpec = null)
                        .onFullVisibilityChange { isTileVisible.value = it }
                ) {
                    // The last argument is the tracked flag, so it is false until
                    // onFullVisibilityChange has reported true.
                    MarketPlaceTileView(state.marketplaceTileState.data,
                        Modifier,
                        { onMarketPlaceTileCtaClick() },
                        { onMarketPlaceTileCloseClick() },
                        isTileVisible.value
                    )
                }
            }
        }
        // Fills rows two at a time after the tile; an odd count leaves the last card alone in its
        // row.
        val remaining = accounts.drop(2)
        items(
            items = remaining,
            key = { it.id }
        ) { accountListItem ->
            AccountCard(
                accountListItem = accountListItem,
                onClick = onAccountClick,
                onRewardsClick = onRewardsClick,
                onBannerDisplayed = onBannerDisplayed
            )
        }
        item { Spacer(modifier = Modifier.height(8.dp)) }
        // Spans both columns so the footer is never squeezed into one cell next to an account
        // card.
        item(key = "footer", span = { GridItemSpan(2) }) {
            Box(modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null)) {
                FooterContent(onAddAccountClick)
            }
        }
        item { Spacer(modifier = Modifier.height(8.dp)) }
    }
}

/**
 * Dispatches on the item type. Only Success items receive the click and rewards callbacks, so a
 * failed account card has no click action.
 */
@Composable
fun AccountCard(
    accountListItem: AccountsViewModel.UiState.AccountListItem,
    onClick: (account: Account) -> Unit,
    onRewardsClick: (account: Account) -> Unit,
    onBannerDisplayed: (RewardsBanner) -> Unit = {}
) {
    when (accountListItem) {
        is AccountsViewModel.UiState.AccountListItem.Error -> {
            // Only the summary is passed; ErrorCard takes no callbacks.
            ErrorCard(accountListItem.accountSummary)
        }

        is AccountsViewModel.UiState.AccountListItem.Success -> {
            // Hands the whole Success item on, because the card needs the account, its display
            // data and the rewards banner state.
            SuccessAccountCard(accountListItem, onClick, onRewardsClick, onBannerDisplayed)
        }
    }
}

/**
 * Draws one loaded account: an optional coloured status strip, a left half with nickname, status,
 * product name, balance and balance label, and a right half with card art and the last four
 * digits. A RewardsFooter is added inside the card when both rewards fields are set. Tapping
 * anywhere on the card sends the item's account to onClick. The opt-in is needed for GlideImage.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SuccessAccountCard(
    accountItem: AccountsViewModel.UiState.AccountListItem.Success,
    onClick: (account: Account) -> Unit,
    onRewardsClick: (account: Account) -> Unit,
    onBannerDisplayed: (RewardsBanner) -> Unit = {}
) {
    // Captured so the rewards callback below reports the same account as the card click.
    val account = accountItem.account
    val display = accountItem.accountDisplay
    Card(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clickable { onClick(accountItem.account) }
            .focusable(false),
        shape = RoundedCornerShape(CornerSize(7.dp)),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // IntrinsicSize.Min sizes the Row to its content's intrinsic height, which lets the status
        // strip's fillMaxHeight match the content instead of expanding without bound.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // statusIndicatorColor is a colour resource id for colorResource. When it is null the
            // strip is left out, and the 16 dp spacer alone sets the content in from the card
            // edge.
            if (display.statusIndicatorColor != null) {
                Box(
                    modifier = Modifier
                        .width(8.dp)
                        .fillMaxHeight()
                        .background(colorResource(display.statusIndicatorColor))
                )
            }
            Spacer(modifier = Modifier.width(16.dp))

            // No start padding here, because the 16 dp spacer before this Row already provides
            // that gap.
            Row(
                modifier = Modifier.padding(
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
            ) {
                // Both this column and the right-hand one have weight 1f, so they split the row's
                // remaining width evenly.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(1f)
                ) {
                    Row {
                        // The icon box is 24 dp square, but the 4 dp end padding is applied inside
                        // it, leaving the image 20 dp wide by 24 dp high.
                        if (display.statusIndicatorIcon != null) {
                            Image(
                                painter = painterResource(display.statusIndicatorIcon),
                                contentDescription = display.statusIndicatorContentDesc,
                                modifier = Modifier
                                    .height(24.dp)
                                    .width(24.dp)
                                    .padding(end = 4.dp)
                                    .focusable(false)
                            )
                        }
                        Column {
                            // A null nickname shows as empty text; long names wrap to at most two
                            // lines and then end in an ellipsis.
                            Text(
                                text = display.nickName.orEmpty(),
                                modifier = Modifier.padding(vertical = 4.dp),
                                style = TextStyle(
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = fontFamily
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                            // The subtitle reuses the string given to the icon as its content
                            // description. It is shown whenever that string is non-null, even when
                            // there is no icon.
                            display.statusIndicatorContentDesc?.let { subtitle ->
                                Text(
                                    text = subtitle,
                                    color = colorResource(R.color.account_subtitle_text),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = body2Medium()
                                )
                            }
                        }
                    }
                    // The Spacer has no size of its own, so its 16 dp bottom padding alone sets
                    // the gap above the product name.
                    Spacer(modifier = Modifier.padding(bottom = 16.dp))
                    Text(
                        text = display.productName,
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = TextStyle(fontSize = 15.sp, fontFamily = fontFamily)
                    )
                    // IntrinsicSize.Max makes this column exactly as wide as the balance text, so
                    // the full-width divider underlines just the balance.
                    Column(modifier = Modifier.width(IntrinsicSize.Max)) {
                        Text(
                            text = display.currentBalance,
                            modifier = Modifier.padding(bottom = 8.dp),
                            style = TextStyle(
                                color = Color.DarkGray,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = fontFamily
                            )
                        )
                        Divider(
                            thickness = 4.dp,
                            color = colorResource(com.welronor.marketplace.ui.R.color.syf_gold)
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // With label "Minimum due" and highlight "in 5 days" the text reads "Minimum
                    // due in 5 days", with only "in 5 days" in bold. A null or empty highlight
                    // shows the label alone.
                    if (!display.highlightedText.isNullOrEmpty()) {
                        Text(
                            text = buildAnnotatedString {
                                append(display.currentBalanceLabel + " ")
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(display.highlightedText)
                                }
                            },
                            style = TextStyle(
                                color = Color.DarkGray,
                                fontSize = 14.sp,
                                fontFamily = fontFamily
                            )
                        )
                    } else {
                        Text(
                            text = display.currentBalanceLabel,
                            style = TextStyle(
                                color = Color.DarkGray,
                                fontSize = 14.sp,
                                fontFamily = fontFamily
                            )
                        )
                    }
                }

                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .width(IntrinsicSize.Max)
                        .weight(1f),
                    horizontalAlignment = Alignment.End
                ) {
                    // Glide loads the remote card art when the URI is non-empty and otherwise the
                    // bundled placeholder. The larger 90 dp start padding leaves the placeholder a
                    // narrower box inside the same 68 dp height.
                    GlideImage(
                        model = if (!display.cardArtUri.isNullOrEmpty()) {
                            display.cardArtUri
                        } else {
                            R.drawable.card_art_placeholder
                        },
                        contentDescription = null,
                        modifier = Modifier
                            .height(68.dp)
                            .fillMaxWidth()
                            .padding(start = if (!display.cardArtUri.isNullOrEmpty()) 60.dp else 90.dp)
                            .align(Alignment.End)
                            .focusable(false)
                            .semantics {}
                    )
                    // The account_ending_in resource must contain one format argument, which is
                    // filled with last4Digits; String.format uses the default locale.
                    Text(
                        text = String.format(
                            stringResource(id = R.string.account_ending_in),
                            display.last4Digits
                        ),
                        modifier = Modifier
                            .align(Alignment.End)
                            .width(IntrinsicSize.Max)
                            .padding(top = 4.dp),
                        style = TextStyle(
                            color = Color.DarkGray,
                            fontSize = 15.sp,
                            fontFamily = fontFamily
                        )
                    )
                }
            }
        }
        // Both fields must be non-null. The check also smart-casts bannerDisplayState so it can be
        // passed on, and the CTA reports the account captured above.
        if (accountItem.rewardsDetail != null && accountItem.bannerDisplayState != null) {
            RewardsFooter(
                state = accountItem.bannerDisplayState,
                onRewardsCtaClick = { onRewardsClick(account) },
                testTag = "rewards-banner",
                onBannerDisplayed = onBannerDisplayed
            )
        }
    }
}

/**
 * Shown for an account that failed to load: the product name and two fixed unavailable messages on
 * the left, and an error image and last-four line on the right. The card has no click handler.
 * Weights 0.2f and 0.1f split the row 2:1 between the columns.
 */
@Composable
fun ErrorCard(accountSummary: AccountSummary) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .focusable(false),
        shape = RoundedCornerShape(CornerSize(7.dp)),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column {
            Row(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    bottom = 6.dp
                )
            ) {
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(0.2f),
                    verticalArrangement = Arrangement.SpaceEvenly
                ) {
                    // Limited to two lines with a 22 sp line height, so the product name takes at
                    // most about 44 sp before its 25 dp bottom gap.
                    Text(
                        text = accountSummary.productName,
                        modifier = Modifier.padding(bottom = 25.dp),
                        maxLines = 2,
                        style = TextStyle(
                            fontSize = 20.sp,
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 22.sp
                        )
                    )
                    Text(
                        text = stringResource(R.string.account_list_unavail_1),
                        modifier = Modifier.padding(bottom = 17.dp),
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 16.sp
                        )
                    )
                    Text(
                        text = stringResource(R.string.account_list_unavail_2),
                        modifier = Modifier.padding(bottom = 22.dp),
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontFamily = fontFamily,
                            textAlign = TextAlign.Start,
                            lineHeight = 16.sp
                        )
                    )
                }
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .width(180.dp)
                        .weight(0.1f),
                    horizontalAlignment = Alignment.End
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.image_error),
                        contentDescription = null,
                        modifier = Modifier
                            .height(97.dp)
                            .fillMaxSize()
                            .focusable(false)
                            .padding(start = 16.dp, end = 16.dp)
                            .align(Alignment.End)
                            .semantics {},
                        contentScale = ContentScale.Fit
                    )
                    // account_list_unavail_3 must contain one format argument, which is filled
                    // with the summary's last four digits.
                    Text(
                        text = String.format(
                            stringResource(id = com.welronor.mysynchrony.R.string.account_list_unavail_3),
                            accountSummary.last4
                        ),
                        modifier = Modifier
                            .align(Alignment.End)
                            .width(IntrinsicSize.Max)
                            .padding(top = 4.dp, end = 17.dp),
                        style = TextStyle(
                            color = Color.DarkGray,
                            fontSize = 15.sp,
                            fontFamily = fontFamily
                        )
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * The MISSING_ACCOUNT flag, read from LocalFeatureStore, controls both the description text and
 * the add-account button. With the flag on, the description is account_groups_missing and the
 * button appears 12 dp below it. With the flag off, only account_list_footer_desc is shown and
 * onAddAccountClick is never called from here.
 */
@Composable
private fun FooterContent(onAddAccountClick: () -> Unit) {
    Row {
        Image(
            painter = painterResource(id = R.drawable.image_busy),
            contentDescription = null,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(end = 16.dp)
                .focusable(false)
                .semantics {},
            contentScale = ContentScale.FillBounds
        )
        Column {
            Text(
                text = stringResource(R.string.account_list_footer_title),
                modifier = Modifier.padding(bottom = 4.dp),
                style = TextStyle(
                    color = colorResource(R.color.footer_title_text),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily
                )
            )
            // Read inside the Column because LocalFeatureStore.current is only available in
            // composable scope; both flag checks below use this one instance.
            val store: FeatureStore = LocalFeatureStore.current
            Text(
                text = if (store.isFeatureEnabled(Feature.MISSING_ACCOUNT)) {
                    stringResource(R.string.account_groups_missing)
                } else {
                    stringResource(R.string.account_list_footer_desc)
                },
                style = TextStyle(
                    color = colorResource(com.welronor.marketplace.ui.R.color.tealish_light_gray),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily
                )
            )
            if (store.isFeatureEnabled(Feature.MISSING_ACCOUNT)) {
                Spacer(Modifier.height(12.dp))
                iconTextButton(
                    onClick = { onAddAccountClick() },
                    icon = painterResource(id = R.drawable.ic_add),
                    text = stringResource(R.string.add_account_button_text)
                )
            }
        }
    }
}

/**
 * White headline text placed over the dark background image; it is not focusable, so it takes no
 * part in focus traversal.
 */
@Composable
fun Greeting(greeting: String) {
    Text(
        text = greeting,
        modifier = Modifier.focusable(false),
        color = Color.White,
        style = headline5()
    )
}

/**
 * Shown when accounts load successfully but the list is empty; it differs from LoadAccountsError
 * only in its title and message strings.
 */
@Composable
fun NoAccountsError(onDismiss: () -> Unit) {
    com.welronor.mysynchrony.ui.ErrorDialog(
        title = stringResource(id = com.welronor.mysynchrony.R.string.account_list_empty_title),
        message = stringResource(id = com.welronor.mysynchrony.R.string.account_list_empty_message),
        onDismiss = onDismiss
    )
}

/**
 * Shown when loading accounts fails as a whole; dismissal is left to the caller, as with
 * NoAccountsError.
 */
@Composable
fun LoadAccountsError(onDismiss: () -> Unit) {
    com.welronor.mysynchrony.ui.ErrorDialog(
        title = stringResource(id = com.welronor.mysynchrony.R.string.technical_error_title),
        message = stringResource(id = com.welronor.mysynchrony.R.string.account_list_error_message),
        onDismiss = onDismiss
    )
}

/**
 * Draws the rewards banner strip at the bottom of an account card. It picks one banner from state
 * by index, reports it once through onBannerDisplayed, and makes the whole strip a single click
 * target for onRewardsCtaClick. A null state or empty banner list draws nothing.
 */
@Composable
fun RewardsFooter(
    state: AccountsViewModel.BannerDisplayState? = null,
    onRewardsCtaClick: () -> Unit,
    testTag: String? = "rewards-banner",
    onBannerDisplayed: (RewardsBanner) -> Unit = {}
) {
    // Built before the early return, so the two colour resources are read even when no banner ends
    // up being drawn.
    val gradient = Brush.horizontalGradient(
        colors = listOf(
            colorResource(com.welronor.marketplace.ui.R.color.marigold),
            colorResource(R.color.rewards_banner_gradient_end)
        ),
    )
    // The emptiness check is also required for the line below: with no banners lastIndex is -1,
    // and coerceIn(0, -1) would throw IllegalArgumentException.
    if (state == null || state.bannerToDisplay.isEmpty()) return
    // Clamps the index into range: with three banners, currentBannerIndex 5 picks index 2 and -1
    // picks index 0.
    val banner = state.bannerToDisplay[state.currentBannerIndex.coerceIn(0, state.bannerToDisplay.lastIndex)]
    // Keyed on the banner, so the callback runs when the footer enters composition and again only
    // when the selected banner changes, not on every recomposition.
    LaunchedEffect(banner) {
        onBannerDisplayed(banner)
    }
    // A null testTag becomes an empty string, because the shimmer needs a non-null tag.
    OneShotShimmer(testTag.orEmpty(), durationMillis = 5000) {
        Row(
            modifier = Modifier
                .clickable { onRewardsCtaClick() }
                .background(gradient)
                .padding(vertical = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_gift_box),
                contentDescription = null,
                modifier = Modifier.padding(start = 16.dp),
                tint = Color.Black
            )
            // Gets a one-element list with autoAdvance off, so only the current banner's text is
            // shown; the lambda ignores its second parameter.
            VerticalRotateContent(
                modifier = Modifier.weight(1f),
                contentList = listOf(banner.text),
                autoAdvance = false
            ) { text, _ ->
                Text(text = text, color = Color.Black, style = body2Medium())
            }
            Text(
                text = stringResource(R.string.rewards_banner_cta),
                modifier = Modifier.padding(start = 8.dp),
                color = Color.Black,
                style = body2Medium()
            )
            // The trailing 8 dp end padding keeps the arrow clear of the card edge, since the Row
            // itself has only vertical padding.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                tint = Color.Black
            )
        }
    }
}
