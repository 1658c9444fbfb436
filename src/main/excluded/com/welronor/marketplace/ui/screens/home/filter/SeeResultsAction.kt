/*
 * Handles the See Results click in two modes. With applyNow set, it runs the caller's apply
 * callback and then applies the filters and navigates. Otherwise it only opens the filter sheet.
 * In both modes it then logs the current selections to analytics and saves the filter data to the
 * store, in that order.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.runtime.MutableState
import androidx.navigation.NavOptionsBuilder
import com.welronor.marketplace.ui.analytics.AnalyticsHelper

/**
 * Lambda function for the See Results button click action
 */
internal class SeeResultsAction(private val applyNow: Boolean, private val onApply: () -> Unit, private val flag: Boolean?, private val model: FilterMetaDataViewModel, private val navigate: (NavOptionsBuilder.() -> Unit) -> Unit, private val firstFlag: Boolean, private val secondFlag: Boolean, private val thirdFlag: Boolean, private val fourthFlag: Boolean, private val fifthFlag: Boolean, private val showFilterSheet: MutableState<Boolean>, private val analytics: AnalyticsHelper) : () -> Unit {
    override fun invoke() {
        // The apply callback runs before the navigation below, so whatever it changes is in place
        // first.
        if (applyNow) onApply()
        if (applyNow) {
            // The nullable flag counts only when it is exactly true; null and false both give
            // false.
            val hostFalse = flag == true
            applyFiltersAndNavigate(
                model = model,
                navigate = navigate,
                firstPageFalse = firstFlag,
                fromHome = hostFalse,
                fromSearch = secondFlag,
                fromSyfStores = thirdFlag,
                fromProducts = fourthFlag,
                fromDeals = fifthFlag,
            )
        } else {
            // No filters are applied here; the sheet state flips to visible instead.
            showFilterSheet.value = true
        }
        // Runs after either branch, so every click is logged with the model's current categories,
        // offer types and network selections.
        analytics.trackCustomClickEvent(
            eventName = "click",
            map = FilterAnalytics.seeResultButtonClicked(
                selectedCategories = model.selectedCategories,
                selectedOfferTypes = model.selectedOfferTypes,
                selectedSYFCategories = model.selectedSyfCategory,
            ),
        )
        // Saving is the last step, after navigation or after the sheet is opened.
        model.saveFilterDataIntoStore()
    }
}
