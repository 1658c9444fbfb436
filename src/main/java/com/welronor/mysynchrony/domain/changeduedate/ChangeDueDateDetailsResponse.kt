/*
 * Mirrors ChangeDueDateDetails except that currentDueDay is nullable, so readers must handle a
 * missing day.
 */
package com.welronor.mysynchrony.domain.changeduedate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangeDueDateDetailsResponse(val eligibleDays:List<Int>,
                                        val currentDueDay:Int?) : Parcelable
