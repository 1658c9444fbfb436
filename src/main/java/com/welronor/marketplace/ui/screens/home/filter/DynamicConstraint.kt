/*
 * Wraps the dynamicConstraint extension as a function value, passing the stored enabled flag and
 * reference each time the constrain block runs.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DynamicConstraint(
    private val enabled: Boolean,
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.dynamicConstraint(enabled, reference)
    }

}
