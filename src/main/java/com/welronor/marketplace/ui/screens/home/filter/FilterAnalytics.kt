/*
 * Builds the analytics event for a click on the filter modal's see-results button.
 * seeResultButtonClicked returns a map of fixed page and button labels plus an "attr" string.
 * buildAttribute produces that string from the current filter selections.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.welronor.marketplace.ui.utils.sanitize

object FilterAnalytics {
    const val PAGE_KIND = "marketplace"
    const val PAGE_FUNCTION = "search-filter"
    const val PAGE_NAME = "filter-modal"
    const val BUTTON_TYPE = "button"
    const val BUTTON_TITLE = "see-results"
    const val  CLICK = "click"

    internal fun seeResultButtonClicked(
        selectedCategories: SnapshotStateList<String>,
        selectedOfferTypes: SnapshotStateList<String>,
        selectedSYFCategories: MutableState<String?>,
    ): MutableMap<String, Any> {
        // The map is mutable, so a caller can add keys before sending the event.
        return mutableMapOf(
            "event_type" to CLICK,
            "pagekind" to PAGE_KIND,
            "pagefunction" to PAGE_FUNCTION,
            "pagename" to PAGE_NAME,
            "button_type" to BUTTON_TYPE,
            "button_title" to BUTTON_TITLE,
            "attr" to buildAttribute(selectedCategories, selectedOfferTypes, selectedSYFCategories)
        )
    }

    fun buildAttribute(
        selectedCategories: SnapshotStateList<String>,
        selectedOfferTypes: SnapshotStateList<String>,
        selectedSYFCategories: MutableState<String?>,
    ): String {
        // Joins the sanitized offer types, then the categories, then the single network value, all
        // separated by ";". Empty parts are dropped first, so no doubled separator appears. For
        // example, offer types ["Deals"], no categories and a null network give just the sanitized
        // "Deals".
        return listOf(
            selectedOfferTypes.joinToString(";", transform = ::sanitizeCategory),
            selectedCategories.joinToString(";", transform = ::sanitizeSelection),
            selectedSYFCategories.value?.sanitize() ?: "",
        ).filter { it.isNotEmpty() }.joinToString(";")
    }

    private fun sanitizeCategory(it: String) = it.sanitize()
    private fun sanitizeSelection(it: String) = it.sanitize()
}
