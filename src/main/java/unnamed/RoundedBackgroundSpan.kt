/*
 * Draws a text range as a replacement span: a rounded rectangle in a fixed color sits behind the
 * text, and the text is drawn over it. getSize and draw split the range at the edges of any
 * metric-affecting spans inside it. Each segment is styled with its own copy of the paint, updated
 * by those spans, and segments are measured or drawn left to right. draw calls getSize for the
 * background width. draw also borrows the caller's paint color for the background and sets it back
 * before any text is drawn.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

class RoundedBackgroundSpan(
    private val backgroundColor: Int,
    private val cornerRadius: Float,
) : ReplacementSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textColor = paint.color
        // Background width comes from getSize, so it matches the summed styled segment widths
        // drawn below; passing null fontMetrics leaves line metrics untouched.
        val textWidth = getSize(paint, text, start, end, null).toFloat()
        // The rectangle runs from the line top down to the baseline plus descent, not to bottom,
        // so extra line spacing below the text stays uncovered.
        val spannedRect = RectF(
            x,
            top.toFloat(),
            x + textWidth,
            y + paint.descent()
        )
        paint.color = backgroundColor
        canvas.drawRoundRect(spannedRect, cornerRadius, cornerRadius, paint)
        // The same paint object is then used for the text, so its original color must be back in
        // place first.
        paint.color = textColor
        if (text is Spanned) {
            val spans = text.getSpans(start, end, MetricAffectingSpan::class.java)
            if (spans.isNotEmpty()) {
                var xAdd = x
                // Split points are both range ends plus every span edge clamped into the range,
                // and the set drops duplicates. Example: range 0..10 with a span over 3..20 gives
                // 0, 3, 10.
                val splitPoints = buildSet {
                    add(start)
                    add(end)
                    spans.forEach { span ->
                        add(text.getSpanStart(span).coerceIn(start, end))
                        add(text.getSpanEnd(span).coerceIn(start, end))
                    }
                }.sorted()

                for (index in splitPoints.dropLast(1).indices) {
                    val textIndexStart = splitPoints[index]
                    val textIndexEnd = splitPoints[index + 1]
                    if (textIndexStart < textIndexEnd) {
                        // Each segment gets a fresh copy, so one segment's span styles never leak
                        // into the next segment or into the caller's paint.
                        val tempPaint = TextPaint(paint)
                        val relativeSpans =
                            text.getSpans(textIndexStart, textIndexEnd, MetricAffectingSpan::class.java)
                        relativeSpans.forEach { relativeSpan ->
                            relativeSpan.updateDrawState(tempPaint)
                        }

                        canvas.drawText(
                            text,
                            textIndexStart,
                            textIndexEnd,
                            xAdd,
                            y + tempPaint.baselineShift.toFloat(),
                            tempPaint
                        )
                        // Advances x by this segment's styled width, so the next segment starts
                        // where this one ends.
                        xAdd += tempPaint.measureText(text, textIndexStart, textIndexEnd)
                    }
                }
            } else {
                // With no metric-affecting spans, the whole range is drawn with the caller's
                // paint.
                canvas.drawText(text, start, end, x, y.toFloat(), paint)
            }
        } else {
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
        }
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fontMetrics: Paint.FontMetricsInt?): Int {
        // Width is the sum of the styled segment widths, split as draw splits them, and
        // fontMetrics is left unchanged.
        if (text !is Spanned) return paint.measureText(text, start, end).roundToInt()
        val splitPoints = buildSet {
            add(start)
            add(end)
            text.getSpans(start, end, MetricAffectingSpan::class.java).forEach { span ->
                add(text.getSpanStart(span).coerceIn(start, end))
                add(text.getSpanEnd(span).coerceIn(start, end))
            }
        }.sorted()
        // zipWithNext pairs consecutive split points, and the segment widths are summed as floats
        // and rounded once. For example, 12.4 plus 7.4 gives 20.
        return splitPoints.zipWithNext { segmentStart, segmentEnd ->
            val tempPaint = TextPaint(paint)
            text.getSpans(segmentStart, segmentEnd, MetricAffectingSpan::class.java).forEach { it.updateDrawState(tempPaint) }
            tempPaint.measureText(text, segmentStart, segmentEnd)
        }.sum().roundToInt()
    }
}
