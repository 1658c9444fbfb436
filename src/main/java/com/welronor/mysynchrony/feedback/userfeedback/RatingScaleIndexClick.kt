/*
 * Binds a fixed index to a click callback, so calling it with no arguments runs onClick with that
 * index.
 */
package com.welronor.mysynchrony.feedback.userfeedback

class RatingScaleIndexClick(private val onClick: ((Int) -> Unit), private val index: Int) :
    () -> Unit {
        override fun invoke() {
            onClick(index)
        }
    }
