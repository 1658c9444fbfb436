/*
 * Abstract and memberless apart from an empty companion; only subclasses can construct it.
 */
package com.welronor.mysynchrony.feedback

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
abstract class BaseRatingAction protected constructor() {
    companion object
}
