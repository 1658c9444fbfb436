/*
 * Kinds of due-date change failure, with NONE meaning no error applies.
 */
package com.welronor.mysynchrony.makepayment.changeduedate

enum class ChangeDueDateError {
    DUE_DATE_ERROR, DELINQUENT_ERROR, UNSPECIFIED, NONE
}
