/*
 * Draws a grey track arc, and over it a primary-colour arc sized by progress. Setting progress
 * clamps the value and invalidates the view. onDraw works out square bounds, centred in the padded
 * area, on every pass.
 */
package com.b01t.progresstracker.utils.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.b01t.progresstracker.R

/**
 * Shows progress 0 to 100 as an arc: a 270 degree track open at the bottom, filled clockwise
 * from its lower left end.
 */
class ArcSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var progress: Int = 0
        set(value) {
            // Input is clamped: 150 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    /**
     * 8dp in pixels, so 24 px at density 3.
     */
    private val strokeWidth = 8 * resources.displayMetrics.density
    private val arcBounds = RectF()

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@ArcSeekBar.strokeWidth
        color = ContextCompat.getColor(context, R.color.bg_light)
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@ArcSeekBar.strokeWidth
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        // Insetting by half the stroke keeps the stroke, which is centred on the oval edge, inside
        // the square. For 300x200 with no padding and a 24 px stroke, size is 200 and the bounds
        // run from 62 to 238 across and from 12 to 188 down.
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f + strokeWidth / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f + strokeWidth / 2
        arcBounds.set(left, top, left + size - strokeWidth, top + size - strokeWidth)
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint)
        if (progress > 0) {
            // Progress 50 sweeps 270 * 50 / 100 = 135 degrees.
            canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE * progress / 100f, false, progressPaint)
        }
    }

    private companion object {
        /**
         * Angles run clockwise from three o'clock, so the arc starts at 135, lower left, and its
         * 270 degree sweep ends at 45, lower right.
         */
        const val START_ANGLE = 135f
        const val SWEEP_ANGLE = 270f
    }
}
