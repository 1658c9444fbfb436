package com.welronor.onering.payments

enum class GetEligibleDueDateError(val msg: String) {
    DUE_DATE_ERROR("Due Date already changed"),
    DELINQUENT_ERROR("Delinquent days greater than 60 days"),
    GENERIC_ERROR("Unknown Error");

    companion object {
        /** Maps a service error code to its error; unrecognised codes give [GENERIC_ERROR]. */
        fun fromCode(code: String): GetEligibleDueDateError {
            // Codes must match exactly, so a padded or differently formatted code falls through to
            // GENERIC_ERROR.
            return when (code) {
                "600011" -> DUE_DATE_ERROR
                "600004" -> DELINQUENT_ERROR
                else -> {
                    GENERIC_ERROR
                }
            }
        }
    }
}
