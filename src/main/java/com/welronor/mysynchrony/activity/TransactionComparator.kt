/*
 * Sorts transactions in descending string order of their effective date: postDate when it is set,
 * date otherwise.
 */
package com.welronor.mysynchrony.activity

import com.welronor.mysynchrony.domain.Transaction
import org.apache.commons.lang3.StringUtils

class TransactionComparator : Comparator<Transaction> {
    override fun compare(t1: Transaction, t2: Transaction): Int {
        // Putting t2 first reverses the order, and StringUtils.compare treats null as less than
        // any string.
        if (t1.postDate == null && t2.postDate == null) {
            return StringUtils.compare(t2.date, t1.date)
        } else if (t1.postDate != null && t2.postDate == null) {
            return StringUtils.compare(t2.date, t1.postDate)
        } else {
            // If only t2 has a postDate, it is compared against t1's date.
            return if (t1.postDate == null && t2.postDate != null) {
                StringUtils.compare(t2.postDate, t1.date)
            } else {
                StringUtils.compare(t2.postDate, t1.postDate)
            }
        }
    }
}
