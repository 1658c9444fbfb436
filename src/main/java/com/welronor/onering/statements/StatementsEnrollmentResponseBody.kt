/*
 * Serializable reply holding the current enrollment type as plain text beside the enum-typed list
 * of types on offer.
 */
package com.welronor.onering.statements

import com.welronor.onering.core.domain.EStatementEnrollmentType
import kotlinx.serialization.Serializable

@Serializable
data class StatementsEnrollmentResponseBody(
  val enrollmentType: String,
  val availableEnrollmentTypes: List<EStatementEnrollmentType>
)
