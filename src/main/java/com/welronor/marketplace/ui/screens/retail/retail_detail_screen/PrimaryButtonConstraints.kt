/*
 * Builds the ConstrainScope block for one element from hasCta, hasFooter and isWide, choosing what
 * its top hangs from and how wide it spans. In every branch but one the element stretches between
 * parent start and end with fillToConstraints. The exception is a CTA without a footer, where the
 * element sits on the title's row instead.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PrimaryButtonConstraints(
    private val hasCta: Boolean,
    private val hasFooter: Boolean,
    private val isWide: Boolean,
    private val primaryRef: ConstrainedLayoutReference,
    private val secondaryRef: ConstrainedLayoutReference,
    private val titleRef: ConstrainedLayoutReference,
    private val footerRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            when {
                !hasCta && hasFooter -> {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(secondaryRef.bottom, 16.dp)
                    bottom.linkTo(footerRef.top)
                    // isWide decides the top anchor here: 16dp under primaryRef when wide,
                    // otherwise 16dp under secondaryRef.
                    if (isWide) top.linkTo(primaryRef.bottom, 16.dp)
                    else top.linkTo(secondaryRef.bottom, 16.dp)
                    width = Dimension.fillToConstraints
                }
                !hasCta && !hasFooter -> {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // With neither flag set, the top sits 32dp under the title.
                    top.linkTo(titleRef.bottom, 32.dp)
                    bottom.linkTo(footerRef.top)
                    width = Dimension.fillToConstraints
                }
                else -> {
                    if (hasFooter) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        if (isWide) top.linkTo(primaryRef.bottom, 16.dp)
                        else top.linkTo(secondaryRef.bottom, 16.dp)
                        width = Dimension.fillToConstraints
                    } else {
                        // The element shares the title's row: its start follows titleRef's end and
                        // its top aligns with titleRef's top. The 60dp end margin bounds the width
                        // that fillToConstraints can take.
                        start.linkTo(titleRef.end)
                        end.linkTo(parent.end, margin = 60.dp)
                        top.linkTo(titleRef.top)
                        width = Dimension.fillToConstraints
                    }
                }
            }
        }
    }
}
