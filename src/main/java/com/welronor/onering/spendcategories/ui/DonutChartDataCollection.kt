package com.welronor.onering.spendcategories.ui

import com.welronor.onering.spendcategories.viewmodel.SpendingCategoriesViewModel

/**
 * Aggregated data passed to the donut chart.
 */
data class DonutChartDataCollection(
    val items: List<SpendingCategoriesViewModel.Category>,
    val totalAmount: Float,
)
