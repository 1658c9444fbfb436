/*
 * Builds a horizontally scrolling row of navigation pills, where each pill logs a click event and
 * then fires a NavigationEvent. NavigationPillsColumn works out whether any favourite brand or
 * offer is saved and passes that flag down to NavigationPillsRow. The row asks getPills for the
 * ordered pill list and draws each pill with PillTextIconButton. Selection is held in two places:
 * the row remembers the last tapped title, and each button remembers that it was tapped itself. A
 * pill looks selected only when both agree, while the favourites flag picks the favourites icons,
 * the red tint and the test tags.
 */
package com.welronor.marketplace.ui.screens.pills

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.accessibilityButtonModifier
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.resizeText
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import com.welronor.marketplace.ui.ui.LocalApptimizeFlags
import com.welronor.marketplace.ui.ui.LocalOffersMetadataState
import com.welronor.marketplace.ui.utils.isFinancingPillEnabled
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider
import com.welronor.synchronysdk.architecture.helpers.isNotNullOrEmpty

@Composable
fun NavigationPillsRow(
    navigateTo: (NavigationEvent) -> Unit,
    favouriteSaved: Boolean = true,
) {
    // The flags feed getPills, which appends the payment options pill only when
    // isFinancingPillEnabled accepts them.
    val apptimizeFlags = LocalApptimizeFlags.current
    val LocalAnalyticsHelper = LocalAnalyticsHelper.current
    // A plain var, not state, filled by getPills' onTag callback during this composition. getPills
    // calls it twice and the second call wins, so it ends as the selected favourites tag string
    // for the current saved flag. Only the favourites button uses it, as its icon test tag.
    var tag = ""
    val tagLabel = stringResource(R.string.nav_top)
    val pills = getPills(apptimizeFlags, favouriteSaved) { tag = it }
    // Generate list of pill tags for use in PillButton logic
    val pillTags = pills.map { it.title }
    // Title of the most recently tapped pill, so only one pill in the row shows as selected.
    var selectedTitle by remember { mutableStateOf("") }

    // horizontalScroll lets the pills run wider than the screen, and spacedBy puts 16dp between
    // neighbours.
    Row(
        modifier = Modifier
            .horizontalScroll(rememberScrollState())
            .width(IntrinsicSize.Max)
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp)
            .semantics { testTag = tagLabel },
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Pills are drawn in the order getPills returns them.
        for (pill in pills) {
            // tags holds the selected title when it matches a pill, else it is empty. For example,
            // after tapping Deals every button gets a list holding only Deals, but only the Deals
            // button, whose own remembered tag is Deals, shows as selected, so the previously
            // tapped pill drops back to unselected.
            PillTextIconButton(
                icon = pill.icon,
                title = pill.title,
                onClick = {
                    selectedTitle = pill.title
                    trackPillClick(
                        pill = pill,
                        LocalAnalyticsHelper = LocalAnalyticsHelper,
                        navigateTo = navigateTo
                    )
                },
                tags = pillTags.filter { it == selectedTitle },
                tagSelected = tag,
                selectedIcon = pill.selectedIcon,
                favouriteSaved = favouriteSaved
            )
        }
    }
}

/**
 * Every branch does the same two steps in the same order: it logs a "click" custom event built by
 * PillAnalytics.userTapsOnPills from the lowercased title, then it navigates.
 */
private fun trackPillClick(
    pill: Pill,
    LocalAnalyticsHelper: AnalyticsHelper,
    navigateTo: (NavigationEvent) -> Unit
) {
    // The type alone picks the destination, and the title only feeds the analytics data, so
    // changing a title string alters the logged event but not where the pill leads.
    when (pill.type) {
        PillType.PAYMENT_OPTIONS -> {
            LocalAnalyticsHelper.trackCustomEvent(
                "click",
                PillAnalytics.userTapsOnPills(pill.title.lowercase())
            )
            navigateTo(NavigationEvent.FinancingScreen)
        }
        PillType.DEALS -> {
            LocalAnalyticsHelper.trackCustomEvent(
                "click",
                PillAnalytics.userTapsOnPills(pill.title.lowercase())
            )
            navigateTo(NavigationEvent.DealScreen)
        }
        PillType.EXPIRING -> {
            LocalAnalyticsHelper.trackCustomEvent(
                "click",
                PillAnalytics.userTapsOnPills(pill.title.lowercase())
            )
            navigateTo(NavigationEvent.ExpiringSoon)
        }
        PillType.EVERYDAY_VALUE -> {
            LocalAnalyticsHelper.trackCustomEvent(
                "click",
                PillAnalytics.userTapsOnPills(pill.title.lowercase())
            )
            navigateTo(NavigationEvent.EveryDayValueScreen)
        }
        PillType.BRANDS -> {
            LocalAnalyticsHelper.trackCustomEvent(
                "click",
                PillAnalytics.userTapsOnPills(pill.title.lowercase())
            )
            navigateTo(NavigationEvent.PartnerBrandsScreen)
        }
        PillType.FAVORITES -> {
            LocalAnalyticsHelper.trackCustomEvent(
                "click",
                PillAnalytics.userTapsOnPills(pill.title.lowercase())
            )
            navigateTo(NavigationEvent.FavouriteScreen)
        }
    }
}

/**
 * Builds a new list on each call, in the fixed order Deals, Favorites, Expiring, Everyday Value,
 * Brands, and then Payment Options when enabled, so it holds five or six pills.
 */
@Composable
fun getPills(
    apptimizeFlags: Map<String, Boolean>,
    isFavouriteSaved: Boolean,
    onTag: (String) -> Unit
): MutableList<Pill> {
    // Use remember to persist these values across recompositions
    var finalPillIcon by remember { mutableIntStateOf(0) }
    // These remembered ints are reassigned on every composition from isFavouriteSaved, so they
    // always follow the current flag rather than an earlier one.
    var finalSelectedIcon by remember { mutableIntStateOf(0) }

    // Unselected favourites icon: the outline label icon when nothing is saved, the filled heart
    // when something is.
    if (!isFavouriteSaved) {
        finalPillIcon = R.drawable.label_favorite_pill_icon
        onTag(stringResource(R.string.unselected_no_fav_saved))
    } else {
        finalPillIcon = R.drawable.ic_favorite_filled_heart
        onTag(stringResource(R.string.unselected_fav_saved))
    }

    // This onTag call runs after the one above, so the caller's tag always ends as the selected_*
    // string for the current flag.
    if (!isFavouriteSaved) {
        finalSelectedIcon = R.drawable.label_favorite_pill_icon_selected
        onTag(stringResource(R.string.selected_no_fav_saved))
    } else {
        finalSelectedIcon = R.drawable.ic_favourite_selected
        onTag(stringResource(R.string.selected_fav_saved))
    }

    val pills = mutableListOf(
        Pill(
            PillType.DEALS,
            R.drawable.label_deals_pill_icon,
            stringResource(id = R.string.deal_pill),
            R.drawable.label_deals_pill_icon_selected
        ),
        Pill(
            PillType.FAVORITES,
            finalPillIcon,
            stringResource(id = R.string.favorites),
            finalSelectedIcon
        ),
        Pill(
            PillType.EXPIRING,
            R.drawable.label_expiring_pill_icon,
            stringResource(id = R.string.expiring_pill),
            R.drawable.label_expiring_pill_icon_selected
        ),
        Pill(
            PillType.EVERYDAY_VALUE,
            R.drawable.everyday_value_pill_icon,
            stringResource(id = R.string.everyday_value),
            R.drawable.everyday_value_pill_icon_selected
        ),
    )

    // Brands is always present and always follows the four pills above.
    pills.add(
        Pill(
            PillType.BRANDS,
            R.drawable.label_brands_pill_icon,
            stringResource(id = R.string.brand_pill),
            R.drawable.label_brands_pill_icon_selected
        )
    )

    // Payment Options is the only optional pill and always goes last.
    if (isFinancingPillEnabled(apptimizeFlags)) {
        pills.add(
            Pill(
                PillType.PAYMENT_OPTIONS,
                R.drawable.label_payment_option_pill_icon,
                stringResource(id = R.string.payment_options_pill),
                R.drawable.label_payment_option_pill_icon_selected
            )
        )
    }

    return pills
}

@Composable
fun NavigationPillsColumn(
    navigateTo: (NavigationEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // fetch favourite brands from brands metadata and get them as a state objects
    val metadataState = LocalOffersMetadataState.current
    val brands = metadataState.brand
    val partnerViewModel = LocalVMProvider.current.providePartnerBrandsViewModel()
    val sharedPreferences = PreferencesManager(context())

    // Keyed on the brand metadata, so getFavBrands runs again whenever that value changes, and the
    // previous run is cancelled. The view model then updates favouriteBrandsListState, which is
    // read below.
    LaunchedEffect(brands) {
        partnerViewModel.getFavBrands(sharedPreferences, metadataState.brand)
    }
    // observe favourite brands list state for update
    val brandsListState = partnerViewModel.favouriteBrandsListState

    // The pill counts as saved if either favourite brands or favourite offers are non-empty.
    // Either source alone switches the favourites icon and test tags. Offers are read from the
    // saved ids: a favourites OffersViewModel here would drop expired ones before the Favorites
    // screen tells of them.
    val isFavouriteSaved = (isNotNullOrEmpty(brandsListState.value.first)
            || DataStore.storeFavouriteOfferId.isNotEmpty())


    // The row is pinned to the top start of a full-width box.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        NavigationPillsRow(navigateTo, isFavouriteSaved)
    }
}

/**
 * Previews the full column, so it needs the same CompositionLocals and view model provider as the
 * real screen.
 */
@Preview
@Composable
fun NavigationPillsRowPreview() {
    NavigationPillsColumn(
        navigateTo = {},
    )
}

/**
 * tags is left empty, so this button never shows as selected, even after taps, and favouriteSaved
 * defaults to false, giving the blue tint.
 */
@Preview
@Composable
fun PillButtonPreview() {
    val item = Pill(
        PillType.FAVORITES,
        R.drawable.label_favorite_pill_icon,
        stringResource(id = R.string.favorites)
    )
    val tag = ""
    PillTextIconButton(
        icon = item.icon,
        title = item.title,
        onClick = { },
        tagSelected = tag,
    )
}

@Composable
fun PillTextIconButton(
    modifier: Modifier = Modifier,
    favouriteSaved: Boolean = false,
    icon: Int,
    selectedIcon: Int = icon,
    tags: List<String> = listOf(),
    title: String,
    onClick: () -> Unit,
    tagSelected: String,
) {

    // Set to this button's title on tap and never cleared. Deselection comes from the row handing
    // in a tags list without this title.
    var tag by remember { mutableStateOf("") }
    val isSelected = tag in tags

    // True only for a title that lowercases to "favorites" while something is saved, so no other
    // pill can get the red tint.
    val isFavouriteSaved =
        title.lowercase() == "FAVORITES".lowercase() && favouriteSaved

    // Selection outranks the saved state. A selected favourites pill turns white, not red.
    val contentColor = when {
        isSelected -> Color.White
        isFavouriteSaved -> colorResource(R.color.utility_core_red)
        else -> colorResource(R.color.syfblue)
    }
    val iconColor = when {
        // With an Unspecified tint the selected icon draws in its own colours.
        isSelected -> Color.Unspecified
        isFavouriteSaved -> colorResource(R.color.utility_core_red)
        else -> colorResource(R.color.syfblue)
    }

    val finalIcon = if (isSelected) selectedIcon else icon

    val isSelectedStr = if (isSelected) "selected" else "unselected"
    val snakeCaseTitle = title.lowercase().replace(" ", "_")
    val savedString = if (favouriteSaved) "fav_saved" else "no_fav_saved"
    // Test tags are built from state and title. An unselected pill titled "Everyday Value" gets
    // "unselected_everyday_value_button" and icon tag "unselected_everyday_value". A selected
    // favourites pill with saved items gets "selected_fav_saved_button".
    val finalTag =
        if (title.lowercase() == "FAVORITES".lowercase()) {
            "${isSelectedStr}_${savedString}_button"
        } else {
            "${isSelectedStr}_${snakeCaseTitle}_button"
        }
    val finalChildTag =
        if (title.lowercase() == "FAVORITES".lowercase()) {
            // For favourites the icon tag comes from the row's tagSelected instead of being
            // derived here.
            tagSelected
        } else {
            "${isSelectedStr}_${snakeCaseTitle}"
        }

    val updatedModifier = modifier
        .wrapContentSize()
        .resizeText()
        .accessibilityButtonModifier(null, true)
        .testTag(finalTag)

    // The local tag is set before the caller's onClick, so once the row updates its selected
    // title, both conditions of isSelected hold on the next recomposition.
    Button(
        onClick = {
            tag = title
            onClick()
        },
        modifier = updatedModifier,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (isSelected) colorResource(R.color.syfblue_dark) else Color.White,
            contentColor = contentColor,
        ),
        border = BorderStroke(width = 1.dp, color = colorResource(R.color.syfblue)),
        contentPadding = PaddingValues(vertical = 8.dp, horizontal = 0.dp)
    ) {
        Icon(
            painter = painterResource(finalIcon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .fillMaxHeight()
                .testTag(finalChildTag),
            tint = iconColor
        )

        // The text style sets its own colour, which overrides contentColor. The title of a saved,
        // unselected favourites pill stays blue while its icon is red.
        Text(
            title,
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            style = TextStyle(
                color = if (isSelected) Color.White else colorResource(R.color.syfblue),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = syfSansFamily,
                letterSpacing = 0.2.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
            )
        )
    }
}
