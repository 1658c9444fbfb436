/*
 * Maps a due-date change error code to a case with a display message; any code other than the one
 * listed yields GENERIC_ERROR.
 */
package com.welronor.onering.payments

public enum class ChangeDueDateError(val msg: String) {
  DUE_DATE_ERROR("Due Date already changed"),
  GENERIC_ERROR("Unknown Error");

  companion object {
    fun fromCode(code: String): ChangeDueDateError = when (code) {
      "600011" -> DUE_DATE_ERROR
      else -> GENERIC_ERROR
    }
  }
}
