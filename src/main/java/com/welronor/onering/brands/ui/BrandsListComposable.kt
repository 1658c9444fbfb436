/*
 * Renders a searchable, letter-indexed brand list for keyboard or D-pad use and supplies the
 * ranking used to filter it. BrandListContainer picks placeholder rows, BrandList or a network
 * error view from the BrandListState it is given. BrandList keeps three pieces of state: a
 * filtered copy of brands, a map from each initial to its first row, and a flag that swaps the
 * list for the empty-result view. The filtered copy is rebuilt whenever brands or activeQuery
 * change, and scrollToChar is looked up in the initials map. filterBrands ranks matches, using the
 * three normalize helpers to compare names without punctuation or whitespace.
 */
package com.welronor.onering.brands.ui

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.welronor.onering.brands.ui.models.BrandListItem
import kotlinx.coroutines.launch

@Composable
fun BrandList(
    brands: List<BrandListItem>,
    scrollToChar: String,
    activeQuery: String,
    fontFamily: FontFamily,
    onBrandSelect: (BrandListItem) -> Unit,
    noResultErrorViewIsActive: (Boolean) -> Unit,
    onBrandMissingCtaClick: () -> Unit
) {
    val listState = rememberLazyListState()
    val focusManager = LocalFocusManager.current
    // Plain map, not state, so writing it causes no recomposition; it is only read inside the
    // scrollToChar effect. Keys are uppercase initials or "#", and values are positions in brands.
    val scrollIndices = remember { mutableMapOf<String, Int>() }
    val filteredBrandsList = remember { mutableStateListOf<BrandListItem>() }
    // Becomes true only through the activeQuery effect below; while true, the empty-result view is
    // drawn instead of the LazyColumn.
    var showEmptyResultError by remember { mutableStateOf(activeQuery.isNotBlank() && filteredBrandsList.isNotEmpty()) }
    val coroutineScope = rememberCoroutineScope()
    // Rebuilds the rows when new brands arrive and reapplies the current query, so a refresh keeps
    // the search results.
    LaunchedEffect(brands) {
        filteredBrandsList.clear()
        filteredBrandsList.addAll(if (activeQuery.isBlank()) brands else brands.filterBrands(activeQuery))
    }

    // Scroll to the first brand for the selected index character
    LaunchedEffect(scrollToChar) {
        // An unknown character maps to -1 and leaves the scroll position unchanged. The index
        // counts positions in brands, so it lines up with rows only while the list is unfiltered.
        val index = scrollIndices[scrollToChar] ?: -1
        if (index >= 0) {
            listState.scrollToItem(index, 0)
        }
    }

    // only update the position map when the list is updated
    LaunchedEffect(brands) {
        scrollIndices.clear()
        brands.forEachIndexed { index, brandsListItem ->
            val uppercaseChar = brandsListItem.name.first().toString().uppercase()
            // Only the first brand for each initial is stored, and every non-letter initial shares
            // the "#" key. For example, 3M, Adidas, apple, Bose gives # to 0, A to 1 and B to 3.
            // Every name must be non-empty, because first() throws on an empty one.
            if (!scrollIndices.containsKey(uppercaseChar) && uppercaseChar.first().isLetter()) {
                scrollIndices[uppercaseChar] = index
            } else if (!scrollIndices.containsKey("#") && !uppercaseChar.first().isLetter()) {
                scrollIndices["#"] = index
            }
        }
    }
    // A blank query restores all brands and clears the error. Otherwise the list is refiltered and
    // scrolled back to the top, and both the flag and the callback report whether nothing matched.
    LaunchedEffect(activeQuery) {
        filteredBrandsList.clear()
        if (activeQuery.isBlank()) {
            filteredBrandsList.addAll(brands)
            showEmptyResultError = false
            noResultErrorViewIsActive(false)
        } else {
            filteredBrandsList.addAll(brands.filterBrands(activeQuery))
            listState.scrollToItem(0, 0)
            showEmptyResultError = activeQuery.isNotBlank() && filteredBrandsList.isEmpty()
            noResultErrorViewIsActive(activeQuery.isNotBlank() && filteredBrandsList.isEmpty())
        }
    }
    when {
        showEmptyResultError -> {
            // Made scrollable so the error view stays reachable when it is taller than the space
            // it gets.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
            ) {
                EmptyResultErrorView(fontFamily, onBrandMissingCtaClick)
            }
        }
        else -> {
            // focusGroup keeps the rows together as one unit during focus traversal.
            LazyColumn(state = listState, modifier = Modifier.fillMaxWidth().focusGroup().padding(horizontal = 16.dp)) {
                items(filteredBrandsList) { item ->
                    val bringIntoViewRequester = remember { BringIntoViewRequester() }
                    Box(
                        modifier = Modifier.fillMaxWidth().bringIntoViewRequester(bringIntoViewRequester)
                            .onFocusChanged {
                                // Each row brings itself into view when it gains focus, so focus
                                // moved by keys never lands off screen. It is launched in a
                                // coroutine because bringIntoView suspends.
                                if (it.isFocused) {
                                    coroutineScope.launch {
                                        bringIntoViewRequester.bringIntoView()
                                    }
                                }
                            }
                            .onPreviewKeyEvent { keyEvent ->
                                if (keyEvent.type == KeyEventType.KeyDown) {
                                    // Only KeyDown is handled, so the matching KeyUp passes
                                    // through. Up, Down and Tab move focus in linear Previous/Next
                                    // order and return true to consume the event, which keeps the
                                    // default focus search from also moving; Shift+Tab steps back.
                                    // Other keys return false and reach the row's children.
                                    when (keyEvent.key) {
                                        Key.DirectionDown -> {
                                            focusManager.moveFocus(FocusDirection.Next)
                                            true
                                        }
                                        Key.DirectionUp -> {
                                            focusManager.moveFocus(FocusDirection.Previous)
                                            true
                                        }
                                        Key.Tab -> {
                                            when (keyEvent.isShiftPressed) {
                                                true -> focusManager.moveFocus(FocusDirection.Previous)
                                                false -> focusManager.moveFocus(FocusDirection.Next)
                                            }
                                            true
                                        }
                                        else -> false
                                    }
                                } else {
                                    false
                                }
                            }
                            .focusable(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Forwards the tapped item's data straight to onBrandSelect.
                        BrandItem(item, fontFamily, { brandData -> onBrandSelect(brandData) })
                    }
                }

                // Brand missing CTA after the brand rows
                item {
                    // Drawn even when filteredBrandsList is empty, so a blank query over no brands
                    // still shows the CTA.
                    BrandMissingCta(fontFamily, onBrandMissingCtaClick)
                }
            }
        }
        // Loading is Handled by the Parent Call Site
    }
}

@Composable
fun BrandListContainer(
    modifier: Modifier = Modifier,
    state: BrandListState,
    scrollToChar: String,
    activeQuery: String,
    fontFamily: FontFamily,
    onBrandSelect: (BrandListItem) -> Unit,
    noResultErrorViewIsActive: (Boolean) -> Unit = {},
    onBrandMissingCtaClick: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        when (state) {
            is BrandListState.Loading -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Nine fixed placeholder rows are shown while loading.
                    repeat(9) {
                        BlankBrandItem()
                    }
                }
            }

            is BrandListState.Success -> BrandList(
                brands = state.brandsList,
                scrollToChar = scrollToChar,
                activeQuery = activeQuery,
                fontFamily = fontFamily,
                onBrandSelect = onBrandSelect,
                noResultErrorViewIsActive = noResultErrorViewIsActive,
                onBrandMissingCtaClick = onBrandMissingCtaClick
            )

            is BrandListState.NetworkError -> {
                Box (
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                ) {
                    // The error content comes from the state itself and is wrapped in a scroll,
                    // like the empty-result view.
                    state.networkErrorView()
                }
            }
        }
    }
}

/**
 * Ranks brands against query in four blocks joined in order: prefix matches, then names that
 * contain query and start with an A–Z letter, then the other contains matches, then the dsg block.
 * Only the names are normalized, never the query.
 */
fun List<BrandListItem>.filterBrands(query: String): List<BrandListItem> {
    fun isValidCharacter(name: String): Boolean {
        // True only for ASCII A–Z initials. An accented initial such as É is a letter, but its
        // brand lands in the digit block.
        return name.first().isLetter() && name.first().uppercaseChar() in 'A'..'Z'
    }

    // Case-insensitive order for the prefix lists. The contains blocks below use sortedBy on the
    // raw name, which puts uppercase before lowercase.
    val sortByBrandName = compareBy<BrandListItem> { it.name.lowercase() }

    val filteredBrandsAlphanumeric = this.filter {
        // Whitespace is removed and punctuation kept, so "levis" matches "Levi s Jeans" but not
        // "Levi's".
        it.name.normalizeWhiteSpaces().startsWith(prefix = query, ignoreCase = true)
    }.sortedWith(sortByBrandName)

    val filteredBrandsAlphanumericNormalized = this.filter {
        // All non-alphanumerics are removed: "Levi's® 501" becomes "levis501", so "levis5"
        // matches.
        it.name.normalizeAlphanumeric().startsWith(prefix = query, ignoreCase = true)
    }.sortedWith(sortByBrandName)

    val filteredBrandsAlphanumericSpacesNormalized = this.filter {
        // Spaces are kept: "Levi's® 501" becomes "levis 501". This is the only form that a query
        // containing a space, such as "levis 5", can prefix-match.
        it.name.normalizeAlphanumericSpaces().startsWith(prefix = query, ignoreCase = true)
    }.sortedWith(sortByBrandName)

    // Each list is sorted on its own, so the joined block follows this list order rather than one
    // alphabetical order. distinct keeps each brand's first occurrence, judged by BrandListItem
    // equality.
    val filteredBrands = (filteredBrandsAlphanumericNormalized + filteredBrandsAlphanumericSpacesNormalized + filteredBrandsAlphanumeric)
        .distinct()

    val filteredLetterBrands = this.filter {
        // Skips everything already ranked as a prefix match, so the later blocks add only
        // substring hits.
        it.name.contains(other = query, ignoreCase = true) && (
                !filteredBrands.contains(it))
    }.filter { isValidCharacter(it.name) }.sortedBy { it.name }
    val filteredDigitBrands = this.filter {
        it.name.contains(other = query, ignoreCase = true) && (
                !filteredBrands.contains(it))
    }.filterNot { isValidCharacter(it.name) }.sortedBy { it.name }
    // "dsg" also matches the brand by its full name
    val filteredBrandDsg = if (query.lowercase() == "dsg") {
        this.filter {
            it.name.contains(other = "Dick's Sporting Goods", ignoreCase = true)
        }
    } else {
        listOf()
    }

    return filteredBrands + filteredLetterBrands + filteredDigitBrands + filteredBrandDsg
}

/**
 * Strips every character outside ASCII letters and digits, including spaces and accented letters,
 * then lowercases.
 */
fun String.normalizeAlphanumeric(): String {
    return this
        .replace("[^A-Za-z0-9]".toRegex(), "")
        .lowercase()
}

/**
 * Same as normalizeAlphanumeric but keeps plain spaces; tabs and other whitespace are still
 * removed.
 */
fun String.normalizeAlphanumericSpaces(): String {
    return this
        .replace("[^A-Za-z0-9 ]".toRegex(), "")
        .lowercase()
}

/**
 * Removes all whitespace matched by \s and lowercases, leaving punctuation in place.
 */
fun String.normalizeWhiteSpaces(): String {
    return this
        .replace("\\s".toRegex(), "")
        .lowercase()
}
