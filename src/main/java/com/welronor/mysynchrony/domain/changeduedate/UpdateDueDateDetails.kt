/*
 * Bundles nullable new and current due dates as LocalDate with a non-null promosExtended flag,
 * parcelable.
 */
package com.welronor.mysynchrony.domain.changeduedate

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateDueDateDetails(val newDueDate: LocalDate?, val currentDueDate:LocalDate?, val promosExtended:Boolean) : Parcelable
