package com.welronor.onering.accountservicing

import java.time.LocalDate

/**
 * The list and every field may be null; amounts and percentages stay unparsed strings.
 */
data class SpendingCategoriesResponse(val spendings: List<Spending>?) {

  data class Spending(
      /** Used to represent monetary amounts */
      val totalAmount: String?,
      val spendingCategories: List<SpendingCategory>?,
      val statementDate: LocalDate?
  ) {

    data class SpendingCategory(
        val category: String?,
        /** Used to represent monetary amounts */
        val amount: String?,
        val percentage: String?
    )
  }
}
