/*
 * Draws the home screen's "shop by category" section and a skeleton version of it for loading.
 * Categories and CategoryLoader each build the same header row (bold title plus SeeAllButton).
 * Below the header, Categories shows the real items through CategoryGrid, GridRow and
 * GridItemView, while CategoryLoader shows eight grey placeholders. A tap on an item hands its
 * Category to the caller through onCategorySelected, and the See All button calls onSeeAllClicked.
 */
package com.welronor.marketplace.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.SkeletonLoader
import com.welronor.marketplace.ui.accessibilityButtonModifier
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.isPreview
import com.welronor.marketplace.ui.models.Category
import com.welronor.marketplace.ui.syfSansFamily

/**
 * Shows the header and a horizontally scrolling row of categories. In preview mode the default
 * list is eight fake entries, "Item 1" to "Item 8", that all share the ic_health icon. Otherwise
 * the list comes from CategoryListItem.getDefaultHomeScreenCategories.
 */
@Composable
fun Categories(
    list: List<CategoryListItem> = if (isPreview()) {
        (1..8).map { CategoryListItem(Category("Item $it"), R.drawable.ic_health) }
    } else {
        CategoryListItem.getDefaultHomeScreenCategories(context())
    },
    onCategorySelected: (Category) -> Unit,
    onSeeAllClicked: () -> Unit,
    title: String
) {
    // Preview mode ignores the title argument. The grid below is still given title rather than
    // sectionTitle, so in preview its list label uses the passed title.
    val sectionTitle = if (isPreview()) "Shop by category" else title
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                // mergeDescendants is false, so the title, the See All button and each item stay
                // separately focusable under this section label.
                this.contentDescription = "Shop by category section"
            }
    ) {
        // Header with title and "See All" button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = if (isLandscape()) 32.dp else 16.dp,
                    end = if (isLandscape()) 32.dp else 0.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 0.7 gives the title most of the row and leaves the remaining space to
            // SeeAllButton, which SpaceBetween pushes to the end.
            Text(
                modifier = Modifier
                    .adaFocusIndicatorToText()
                    .weight(0.7f)
                    .testTag(sectionTitle)
                    .semantics(mergeDescendants = true) {
                        // The spoken label is fixed and does not follow sectionTitle. The trailing
                        // focusable() lets keyboard and screen-reader focus land on the title even
                        // though it has no click action.
                        this.contentDescription = "Shop by Category"
                    }
                    .focusable(),
                text = sectionTitle,
                fontSize = 20.sp,
                fontFamily = syfSansFamily,
                fontWeight = FontWeight.Bold,
            )

            // The lambda wraps onSeeAllClicked, so the button always calls the value passed on the
            // latest composition.
            SeeAllButton(onClick = { onSeeAllClicked() })
        }

        Spacer(modifier = Modifier.height(20.dp))

        // Category grid
        CategoryGrid(title, list, onCategorySelected)
    }
}

@Composable
fun CategoryLoader(onSeeAllClicked: () -> Unit = {}, title: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Header with title and "See All" button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = if (isLandscape()) 32.dp else 24.dp,
                    end = if (isLandscape()) 32.dp else 0.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The test tag is the fixed text "Shop by category", not the title, so tests can find
            // the loader header whatever title is passed.
            Text(
                modifier = Modifier
                    .weight(0.7f)
                    .testTag("Shop by category"),
                text = if (isPreview()) "Shop by category" else title,
                fontSize = 20.sp,
                fontFamily = syfSansFamily,
                fontWeight = FontWeight.Bold,
            )

            SeeAllButton(onClick = { onSeeAllClicked() })
        }

        Spacer(modifier = Modifier.height(20.dp))

        // Category grid
        CategoryGridRowLoader()
    }
}

/**
 * One scrolling row with one clickable box per item. Each tap reports that item's Category.
 */
@Composable
fun GridRow(
    title: String,
    items: List<CategoryListItem>,
    onCategorySelected : (Category) -> Unit
) {
    // horizontalScroll comes before padding, so the 16dp side insets sit inside the scrolled
    // content and move with the items instead of staying fixed at the edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(
                start = 16.dp,
                end = 16.dp
            )
            .semantics { this.contentDescription = "$title list" },
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // indication = null turns off the click ripple. The only visual feedback is the focus tint
        // that GridItemView draws.
        items.forEach { category ->
            Box(
                modifier = Modifier
                    .accessibilityButtonModifier(
                        shouldMergeDescendants = true
                    ).clickable(
                        onClick = { onCategorySelected(category.category) },
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // GridItemView sets its own contentDescription on nothing, so the spoken text
                // comes from its title Text, merged into this box by shouldMergeDescendants.
                GridItemView(category)
            }
        }
    }
}

/**
 * Draws eight placeholders, each a 74dp circle over a 74dp by 16dp bar. They are smaller than the
 * real 84dp icon tiles.
 */
@Composable
fun CategoryGridRowLoader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(start = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The list values are never read. Only the count of eight matters.
        listOf(1, 2, 3, 4, 5, 6, 7, 8).forEach { _ ->
            Column(modifier = Modifier.padding(horizontal = 8.dp)) {
                // Circular shimmer placeholder for the icon
                SkeletonLoader(
                    modifier = Modifier
                        .height(74.dp)
                        .width(74.dp)
                        .clip(CircleShape)
                )

                Spacer(Modifier.height(8.dp)) // spacing between shimmer circle and text

                // Shimmer for text (e.g. category title line)
                SkeletonLoader(
                    modifier = Modifier
                        .height(16.dp)
                        .width(74.dp)
                        .clip(RoundedCornerShape(4.dp))
                )
            }
        }
    }
}

/**
 * Wraps GridRow and adds 16dp of space below it, so both callers get the same gap under the items.
 */
@Composable
internal fun CategoryGrid(
    title: String,
    items: List<CategoryListItem>,
    onCategorySelected : (Category) -> Unit,
) {
    GridRow(title, items, onCategorySelected)
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * One category tile: a round white icon badge over a bold caption no wider than the badge. It is
 * tinted while it has focus.
 */
@Composable
fun GridItemView(item: CategoryListItem) {
    // State to track focus
    val interactionSource = remember { MutableInteractionSource() }
    // Because this interaction source is also passed to focusable below, the flag turns true only
    // while this Column itself holds focus.
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Conditionally change background color based on focus
    val backgroundColor = if (isFocused) {
        Color.White.copy(alpha = 0.3f)
    } else {
        Color.Transparent
    }
    // Modifier order matters here. The 8dp padding comes first, so the focus tint is drawn inside
    // it with 8dp rounded corners, and the test tag is the item's title.
    Column(
        modifier = Modifier
            .padding(8.dp, 8.dp)
            .focusable(interactionSource = interactionSource) // Make the composable focusable
            .background(backgroundColor, shape = RoundedCornerShape(8.dp))
            .testTag(item.title),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Icon with circular background and shadow
        Box(
            modifier = Modifier
                .width(84.dp)
                .height(84.dp)
                .shadow(5.dp, CircleShape)
                .clip(CircleShape)
                .background(color = colorResource(id = R.color.white))
                .padding(18.dp)
        ) {
            // The 84dp badge minus 18dp of padding on each side leaves 48dp. The icon's 64dp
            // request is therefore held to 48dp. Unspecified tint keeps the drawable's own
            // colours.
            Icon(
                painter = painterResource(id = item.iconRes),
                contentDescription = null, // We'll put the title below instead
                modifier = Modifier
                    .width(64.dp)
                    .height(64.dp)
                    .align(Alignment.Center),
                tint = Color.Unspecified
            )
        }
        // The 82dp text width stays within the 84dp badge. Center alignment with Hyphens.None
        // wraps long titles at word breaks only.
        Spacer(modifier = Modifier.height(8.dp))
        // Title below icon
        Text(
            item.title,
            modifier = Modifier
                .width(82.dp)
                .wrapContentHeight(),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontFamily = syfSansFamily,
                fontWeight = FontWeight.Bold,
                hyphens = Hyphens.None
            )
        )
    }
}
