/*
 * Holds the screen's state: category rows, total, statement date, sort direction and loading flag;
 * null rows and total mark a failed load.
 */
package com.welronor.onering.spendcategories.viewmodel

import java.time.LocalDate

data class SpendingCategoriesViewState(
    val categoryList: List<SpendingCategoriesViewModel.Category>? = null,
    val categoryListWheel: List<SpendingCategoriesViewModel.Category>? = null,
    val totalAmount: String? = null,
    val selectedStatementDate: LocalDate? = null,
    val sortCategoryState: Boolean = false,
    val isLoading: Boolean = false,
)
