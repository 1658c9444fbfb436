/*
 * Wraps the professions list, which defaults to empty rather than null.
 */
package com.welronor.onering.locator

data class ProfessionResponse(
    val professionsList: List<Profession> = emptyList()
)
