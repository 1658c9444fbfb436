/*
 * Draws a row of page-indicator dots under a horizontal RecyclerView: one outlined circle per
 * adapter item, plus a filled circle on the first visible item, or on the next item once that one
 * is scrolled at all. getItemOffsets reserves space below every item. onDrawOver centers the row
 * and draws the outlines before the highlight. Both steps share one Paint, and each sets its own
 * style.
 */
package com.welronor.mysynchrony.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

open class CarouselIndicator(
        private var indicatorDiameter: Float,
        private var indicatorSpacing: Float,
        private var indicatorHeight: Int,
        @ColorInt indicatorColor: Int,
) : RecyclerView.ItemDecoration() {
    private var paint: Paint = Paint().apply {
        color = indicatorColor
        isAntiAlias = true
    }
    /**
     * Subclasses can raise the dots above the bottom edge by this many pixels.
     */
    protected open var bottomSpacing: Int = 0
    private var interpolator: Interpolator = AccelerateDecelerateInterpolator()


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = indicatorHeight
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // Requires an attached adapter; the !! throws if there is none.
        val itemCount = parent.adapter!!.itemCount

        // center horizontally, calculate width and subtract half from center
        val totalLength = indicatorDiameter * itemCount
        val paddingBetweenItems = max(0, itemCount - 1) * indicatorSpacing
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        // With 3 items, diameter 10 and spacing 5, the row spans 30 + 10 = 40, so in a 100-wide
        // parent it starts at 30 and the circle centers fall at 30, 45 and 60.
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2F

        // draw indicator outlines
        val indicatorPosY = parent.height - bottomSpacing - indicatorHeight / 2F
        drawOutlines(canvas, indicatorStartX, indicatorPosY, itemCount)

        // draw highlight

        val layoutManager = parent.layoutManager as LinearLayoutManager?
        val highlightPosition = layoutManager!!.findFirstVisibleItemPosition()
        // When no item is visible there is no highlight, though the outlines are already drawn.
        if (highlightPosition == RecyclerView.NO_POSITION) {
            return
        }

        val currentItemView = layoutManager.findViewByPosition(highlightPosition)!!

        val scrollOffset = currentItemView.left

        // don't use the LayoutManager params, we need the Adapters itemWidth
        // if view is scrolled to the left, currentItemView.getLeft() will be negative
        val scrollPosition = (scrollOffset * -1).toFloat() / (currentItemView.width * 4)
        val rawPositionOffset = interpolator.getInterpolation(scrollPosition)

        drawHighlight(canvas, indicatorStartX, indicatorPosY, highlightPosition, rawPositionOffset,itemCount)
    }

    private fun drawHighlight(canvas: Canvas, indicatorStartX: Float, indicatorPosY: Float, highlightPosition: Int, progress: Float,itemCount:Int) {
        paint.setStyle(Paint.Style.FILL)

        val itemWidth = indicatorDiameter + indicatorSpacing
        // Any nonzero progress moves the filled dot to the next item. On the last item, nothing is
        // filled while it is partly scrolled.
        if (progress == 0F) {
            // no swipe, draw a normal indicator
            val highlightStart = indicatorStartX + itemWidth * highlightPosition
            canvas.drawCircle(highlightStart, indicatorPosY, indicatorDiameter / 2, paint)
        } else {
            val highlightStart = indicatorStartX + itemWidth * highlightPosition

            if (highlightPosition < itemCount - 1) {
                val nextHighlightStart = highlightStart + itemWidth
                canvas.drawCircle(nextHighlightStart, indicatorPosY, indicatorDiameter / 2, paint)
            }
        }
    }

     private fun drawOutlines(canvas: Canvas, indicatorStartX: Float, indicatorPosY: Float, itemCount: Int) {
        paint.setStyle(Paint.Style.STROKE)

        val itemWidth = indicatorDiameter + indicatorSpacing
        var start = indicatorStartX
        for (i in 0 until itemCount) {
            canvas.drawCircle(start, indicatorPosY, indicatorDiameter / 2, paint)
            start += itemWidth
        }
    }

}
