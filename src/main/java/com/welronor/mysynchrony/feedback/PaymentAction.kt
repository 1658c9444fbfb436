/*
 * Declares PaymentAction as a BaseRatingAction subtype that adds no members of its own.
 */
package com.welronor.mysynchrony.feedback

class PaymentAction : BaseRatingAction()
