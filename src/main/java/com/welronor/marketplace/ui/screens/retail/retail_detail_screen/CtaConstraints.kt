/*
 * Positions one ConstraintLayout element by choosing its anchors from hasCta, hasFooter and the
 * number of entries in retail.cta. The class is itself the ConstrainScope block, so an instance
 * can be passed wherever such a lambda is expected. In all four branches the element's start is
 * pinned to the parent start and its bottom sits 32dp above the parent bottom.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.welronor.marketplace.ui.models.Retail

internal class CtaConstraints(
    private val hasCta: Boolean,
    private val hasFooter: Boolean,
    private val retail: Retail,
    private val primaryRef: ConstrainedLayoutReference,
    private val secondaryRef: ConstrainedLayoutReference,
    private val titleRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            when {
                hasCta && hasFooter -> {
                    // With exactly one CTA entry the top hangs 24dp below primaryRef; with zero,
                    // two or more entries it sits directly under secondaryRef with no margin.
                    if (retail.cta.size == 1) {
                        top.linkTo(primaryRef.bottom, margin = 24.dp)
                    } else {
                        top.linkTo(secondaryRef.bottom)
                    }
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom, margin = 32.dp)
                }
                hasCta && !hasFooter -> {
                    // This branch ignores the CTA count: the top always sits 40dp under titleRef.
                    top.linkTo(titleRef.bottom, 40.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom, margin = 32.dp)
                }
                !hasCta && hasFooter -> {
                    if (retail.cta.size == 1) {
                        top.linkTo(primaryRef.bottom, margin = 24.dp)
                    } else {
                        top.linkTo(secondaryRef.bottom)
                    }
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom, margin = 32.dp)
                }
                else -> {
                    // With neither flag set, a single CTA entry anchors the top 32dp below
                    // titleRef rather than primaryRef; any other count still falls back to
                    // secondaryRef.
                    if (retail.cta.size == 1) {
                        top.linkTo(titleRef.bottom, margin = 32.dp)
                    } else {
                        top.linkTo(secondaryRef.bottom)
                    }
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom, margin = 32.dp)
                }
            }
        }
    }
}
