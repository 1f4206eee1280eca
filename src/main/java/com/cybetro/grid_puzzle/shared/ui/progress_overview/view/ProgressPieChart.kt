/*
 * Draws a circular progress ring split into segmentCount equal slices: a full background track
 * between two thin border circles, a completed arc and an in-progress arc that both start at the
 * top and run clockwise, and an optional centered icon. Colors and the icon are read from layout
 * attributes once in init, where the stroke paints are built. Callers set the count fields and
 * then call updateGeometry, which turns them and the current size into radii, sweep angles and
 * icon bounds. onDraw only paints from those stored values.
 */
package com.cybetro.grid_puzzle.shared.ui.progress_overview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import grid_puzzle.shared.app.base.PieChartStyleable
import grid_puzzle.shared.app.base.dp
import com.cybetro.grid_puzzle.star_battle.R

class ProgressPieChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    // Screen density
    val density = context.resources.displayMetrics.density

    // Icon
    @DrawableRes
    var iconResId: Int = 0
    var icon: Drawable? = null
    val iconSize = 28.dp(density)

    // Colors
    val defaultColor = ContextCompat.getColor(context, R.color.black)
    @ColorInt
    val borderColor: Int
    @ColorInt
    val trackColor: Int
    @ColorInt
    val completedColor: Int
    @ColorInt
    val inProgressColor: Int

    // Dimensions
    val borderWidth = 1 * density
    val strokeWidth = 10 * density
    /**
     * A stroke is centered on its path, so insetting by half the stroke plus the border keeps the
     * track just inside the outer border circle; arcEnd mirrors this on the far side.
     */
    val arcStart = strokeWidth / 2f + borderWidth

    // Computed values
    var viewWidth = 0
    var viewHeight = 0
    /**
     * The caller sets these counts before calling updateGeometry, which skips all work while
     * segmentCount is zero or less.
     */
    var segmentCount = 0
    var completedCount = 0
    var inProgressCount = 0
    var completedSweep = 0f
    var inProgressSweep = 0f
    var arcEnd = 0f
    var center = 0f
    var outerRingRadius = 0f
    var innerRingRadius = 0f

    // Paints
    val trackPaint: Paint
    val borderPaint: Paint
    val completedPaint: Paint
    val inProgressPaint: Paint

    init {
        val array = context.theme.obtainStyledAttributes(attrs, PieChartStyleable.attrSet, 0, 0)
        try {
            iconResId = array.getResourceId(R.styleable.ProgressPieChart_pieIcon, 0)
            borderColor = array.getColor(R.styleable.ProgressPieChart_pieBorderColor, defaultColor)
            trackColor = array.getColor(R.styleable.ProgressPieChart_pieTrackColor, defaultColor)
            completedColor = array.getColor(R.styleable.ProgressPieChart_pieCompletedColor, defaultColor)
            inProgressColor = array.getColor(R.styleable.ProgressPieChart_pieInProgressColor, defaultColor)
        } finally {
            array.recycle()
        }

        // Load icon; a layout that sets none leaves the id at 0 and the chart without an icon.
        icon = if (iconResId != 0) context.getDrawable(iconResId) else null

        // Initialize paints
        trackPaint = Paint().apply {
            color = trackColor
            style = Paint.Style.STROKE
            strokeWidth = this@ProgressPieChart.strokeWidth
            isAntiAlias = true
        }

        borderPaint = Paint().apply {
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = this@ProgressPieChart.borderWidth
            isAntiAlias = true
        }

        completedPaint = Paint().apply {
            color = completedColor
            style = Paint.Style.STROKE
            strokeWidth = this@ProgressPieChart.strokeWidth
            isAntiAlias = true
        }

        inProgressPaint = Paint().apply {
            color = inProgressColor
            style = Paint.Style.STROKE
            strokeWidth = this@ProgressPieChart.strokeWidth
            isAntiAlias = true
        }
    }

    fun updateGeometry() {
        if (viewWidth <= 0 || segmentCount <= 0) return

        // The center uses viewWidth for both x and y, so the ring is sized from the width alone;
        // the height only places the icon.
        center = viewWidth / 2f
        // Borders are stroked on their radius. With density 2 and width 200: center 100, outer 99
        // (covering 98 to 100), inner 100 - 3 - 20 = 77 (covering 76 to 78), while the track spans
        // radii 78 to 98.
        outerRingRadius = center - borderWidth / 2
        innerRingRadius = center - 3f / 2f * borderWidth - strokeWidth

        val degreesPerSegment = 360f / segmentCount.toFloat()
        // The completed sweep also counts in-progress slices, and onDraw paints the in-progress
        // arc over its start. For 10 segments, 3 completed and 2 in progress, each slice is 36
        // degrees: 180 completed and 72 in progress, so 72 degrees show in-progress color and the
        // next 108 show completed color.
        completedSweep = (completedCount + inProgressCount) * degreesPerSegment
        inProgressSweep = inProgressCount * degreesPerSegment
        arcEnd = viewWidth - borderWidth - strokeWidth / 2f

        if (completedCount + inProgressCount == 0) {
            // Minimum sweep when nothing is completed or in progress
            completedSweep = 1f
        }

        // Set icon bounds
        icon?.let {
            val left = (viewWidth - iconSize) / 2
            val top = (viewHeight - iconSize) / 2
            it.setBounds(left, top, left + iconSize, top + iconSize)
        }

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // An unconfigured chart stays blank. Later draws cover earlier ones, so the arcs hide the
        // track and the in-progress arc hides the start of the completed arc.
        if (segmentCount == 0) return

        // Track (background ring)
        canvas.drawArc(
            arcStart, arcStart, arcEnd, arcEnd,
            0f, 360f, false, trackPaint
        )
        // Borders
        canvas.drawCircle(center, center, outerRingRadius, borderPaint)
        canvas.drawCircle(center, center, innerRingRadius, borderPaint)
        // Completed arc
        canvas.drawArc(
            arcStart, arcStart, arcEnd, arcEnd,
            270f, completedSweep, false, completedPaint
        )
        // In progress arc
        canvas.drawArc(
            arcStart, arcStart, arcEnd, arcEnd,
            270f, inProgressSweep, false, inProgressPaint
        )
        // Center icon
        icon?.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The offered sizes are used whatever the spec mode.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        viewWidth = width
        viewHeight = height
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // Counts set before layout take effect here, once the view has a size.
        updateGeometry()
    }
}
