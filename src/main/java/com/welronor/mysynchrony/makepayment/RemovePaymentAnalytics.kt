/*
 * Declares an empty singleton object with no members.
 */
package com.welronor.mysynchrony.makepayment

object RemovePaymentAnalytics
