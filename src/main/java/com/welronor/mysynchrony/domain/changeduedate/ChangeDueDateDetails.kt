/*
 * Pairs the selectable due days with the current due day, both non-null, parcelable.
 */
package com.welronor.mysynchrony.domain.changeduedate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangeDueDateDetails(val eligibleDays:List<Int>,
                                val currentDueDay:Int) : Parcelable
