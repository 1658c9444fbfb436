/*
 * Draws the drawable as a line under each attached child except the last, spanning the space
 * between the list's left and right padding.
 */
package com.welronor.mysynchrony.custom

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class CustomDividerItemDecoration(private val divider: Drawable?) : RecyclerView.ItemDecoration() {
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        // Skip the last item
        val childCountWithLastItemSkip = childCount - 2
        // With 5 children the range is 0..3; with 1 or 0 children it is empty, so nothing is
        // drawn.
        for (i in 0..childCountWithLastItemSkip) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            val top = child.bottom + params.bottomMargin
            // A null divider throws here once two or more children are attached.
            val bottom = top + divider!!.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
