/*
 * Groups one year's statements, with a mutable expanded flag for the list.
 */
package com.welronor.mysynchrony.activity

import com.welronor.mysynchrony.domain.Statement

data class StatementYear(
    val year: Int,
    var expanded: Boolean,
    val statements: List<Statement>
)
