package com.welronor.onering.accountservicing

import java.time.LocalDate

/**
 * ISO yyyy-MM-dd becomes yyyyMMdd by dropping the dashes. A null date yields an empty string.
 */
fun LocalDate?.formatDateCompact(): String {
    return this?.toString()?.replace("-","") ?: ""
}
