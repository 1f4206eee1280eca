/*
 * Draws a pill-shaped button with an outline, a segmented progress fill, a start icon, a label and
 * an end icon. The constructor fixes sizes in dp and sp and reads colours and text from styled
 * attributes. onSizeChanged stores the size and calls updateLayout, which turns width, height and
 * segment counts into cached rectangles and arc angles. onDraw only paints those cached values.
 * Callers set the public segment fields and must call updateLayout before a change is drawn.
 */
package com.cybetro.grid_puzzle.shared.ui.main.view;

import display.DisplayUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cybetro.grid_puzzle.shared.R;

import kotlin.Pair;

public final class ProgressBarButton extends View {

    /**
     * Paints are built once in the constructor. The fill paints leave anti-aliasing off.
     */
    public final Paint startedPaint;
    public final Paint finishedPaint;
    public final Paint circlePaint;
    public final Paint strokePaint;
    public final Paint textPaint;
    public final String text;
    public final int iconSize;
    public final int iconPadding;
    public final int endIconSize;
    public final int endIconMargin;
    public final int textMargin;
    public final float strokeWidth;

    public final Drawable endIcon;
    public Drawable icon;

    /**
     * Written by both onMeasure and onSizeChanged.
     */
    public int width;
    public int height;
    /**
     * A segmentCount of zero skips both layout and drawing. Unfinished segments are drawn in the
     * started colour directly after the finished ones.
     */
    public int segmentCount;
    public int unfinishedSegments;
    public int finishedSegments;

    /**
     * Pixel geometry produced by updateLayout. Edges are inset by the stroke width so the fill
     * sits inside the outline.
     */
    public float leftEdge;
    public float top;
    public float bottom;
    public float leftInner;
    public float leftArcRight;
    public float radius;
    public float rightEdge;
    public float rightInnerEdge;
    public float rightInner;

    /**
     * Angles in degrees as Canvas.drawArc takes them, measured clockwise from three o'clock.
     */
    public float leftFinishedStart;
    public float finishedEnd;
    public float rightFinishedStart;
    public float startedEnd;
    public float leftStartedStart;
    public float leftStartedSweep;
    public float rightStartedStart;
    public float rightStartedSweep;
    public float leftFinishedSweep;
    public float rightFinishedSweep;
    public float usableWidth;

    public RectF leftArcBounds;
    public RectF rightArcBounds;
    public RectF startedRect;
    public RectF finishedRect;
    public RectF progressBounds;

    public float cornerRadius;
    public float textX;
    public float textBaseline;

    /**
     * The circle centre is fixed at (-100, -100), above and to the left of the view's origin.
     */
    public final float circleX;
    public final float circleY;
    public final float circleRadius;

    /**
     * Attribute indices into PROGRESS_BAR_BUTTON: 0 text, 1 stroke colour, 3 finished fill, 4 started
     * fill, 5 text colour. Every colour defaults to grid_size_progress_arc.
     */
    public ProgressBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        iconSize = DisplayUtils.dpToPx(context, 28.0f);
        iconPadding = DisplayUtils.dpToPx(context, 8.0f);

        endIconSize = DisplayUtils.dpToPx(context, 28.0f);
        endIconMargin = DisplayUtils.dpToPx(context, 8.0f);
        endIcon = ContextCompat.getDrawable(context, R.drawable.entry_add_button_icon);

        strokeWidth = DisplayUtils.dpToPxFloat(context, 2.0f);
        // Sizing the text in sp makes it follow the user's font scale. The other sizes are in dp.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20.0f, context.getResources().getDisplayMetrics());

        textMargin = DisplayUtils.dpToPx(context, 8.0f);

        int defaultStrokeColor = ContextCompat.getColor(context, R.color.grid_size_progress_arc);

        // The rectangles start empty, so drawing them before the first updateLayout paints
        // nothing.
        leftArcBounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        rightArcBounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        startedRect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        finishedRect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);

        circleX = -100.0f;
        circleY = -100.0f;
        circleRadius = DisplayUtils.dpToPxFloat(context, 18.0f);

        // Indices come from R.styleable. The finally block recycles the TypedArray even if a read
        // throws.
        TypedArray values = context.getTheme().obtainStyledAttributes(attrs, ProgressStyleable.PROGRESS_BAR_BUTTON, 0, 0);

        String textStr;
        int strokeColor;
        int textColor;
        int startedColor;
        int finishedColor;

        try {
            strokeColor = values.getColor(R.styleable.ProgressBarButton_pbbStrokeColor, defaultStrokeColor);
            textColor = values.getColor(R.styleable.ProgressBarButton_pbbTextColor, defaultStrokeColor);
            startedColor = values.getColor(R.styleable.ProgressBarButton_pbbStartedColor, defaultStrokeColor);
            finishedColor = values.getColor(R.styleable.ProgressBarButton_pbbFinishedColor, defaultStrokeColor);
            // A missing text attribute gives an empty label.
            textStr = values.getText(R.styleable.ProgressBarButton_pbbText) != null ? values.getText(R.styleable.ProgressBarButton_pbbText).toString() : "";
        } finally {
            values.recycle();
        }

        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        this.text = textStr;

        startedPaint = new Paint();
        startedPaint.setColor(startedColor);
        startedPaint.setStyle(Paint.Style.FILL);

        finishedPaint = new Paint();
        finishedPaint.setColor(finishedColor);
        finishedPaint.setStyle(Paint.Style.FILL);

        circlePaint = new Paint();
        // The circle shares the started fill colour.
        circlePaint.setColor(startedColor);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);

        progressBounds = new RectF();
    }

    // Start angle and sweep of the left rounded end covered by the given fill width
    public final Pair<Float, Float> computeLeftArc(float fillWidth) {

        // Widths near zero draw nothing. Past radius, the whole left half (90 to 270) is covered.
        if (fillWidth < 0.00001f) {
            return new Pair<>(0.0f, 0.0f);
        }

        if (fillWidth > radius) {
            return new Pair<>(90.0f, 180.0f);
        }

        // Example: radius 20 and fill 10 give sine 0.5 and halfAngle 30, so start is 120 and sweep
        // is 120. That arc spans 120 to 240 degrees, the leftmost part of the cap.
        float sine = (radius - fillWidth) / radius;
        float halfAngle = (float) Math.toDegrees((float) Math.asin(sine));

        float start = 90.0f + halfAngle;
        float sweep = 180.0f - 2 * halfAngle;

        return new Pair<>(start, sweep);
    }

    // Start angle and sweep of the right rounded end covered by the given fill width
    public final Pair<Float, Float> computeRightArc(float fillWidth) {

        // remaining is the distance from the fill line to rightEdge. The covered segment runs from
        // 90 - halfAngle through 180 to 270 + halfAngle. Example: radius 20, remaining 10 gives
        // halfAngle 30, start 60, sweep 240.
        float remaining = usableWidth - fillWidth;

        // The fill line has not reached the right cap, so none of it is covered.
        if (remaining >= radius) {
            return new Pair<>(0.0f, 0.0f);
        }

        // The fill reaches rightEdge, so the whole circle is filled. The left half overlaps the
        // left-cap and rectangle fills.
        if (remaining <= 0.00001) {
            return new Pair<>(0.0f, 360.0f);
        }

        float sine = (radius - remaining) / radius;
        float halfAngle = (float) Math.toDegrees((float) Math.asin(sine));

        float start = halfAngle * -1 + 90.0f;
        float sweep = 180.0f + 2 * halfAngle;

        return new Pair<>(start, sweep);
    }

    public final void updateLayout() {

        // Returning early leaves the previous geometry in place.
        if (width <= 0 || segmentCount <= 0) {
            return;
        }

        // The stroke width serves as padding on every side.
        float strokePad = strokeWidth;
        float usableHeight = height - 2 * strokePad;

        // Example: height 44 and stroke 2 give usableHeight 40, radius 20, top 2 and bottom 42.
        radius = usableHeight / 2;

        top = strokePad;
        cornerRadius = strokePad + radius;
        bottom = top + radius + radius;

        leftEdge = strokePad;
        leftInner = leftEdge + radius;

        // Continuing with width 296: rightInner is 254, rightInnerEdge 274, rightEdge 294, and
        // later usableWidth is 292.
        rightInner = width - (usableHeight + strokePad);

        rightInnerEdge = rightInner + radius;
        rightEdge = rightInnerEdge + radius;
        leftArcRight = leftInner + radius;

        // Insetting by half the stroke keeps the outline, whose stroke is centred on its path,
        // inside the view.
        progressBounds = new RectF();
        progressBounds.set(0.0f, 0.0f, width, height);

        float insetX = strokePaint.getStrokeWidth() / 2;
        float insetY = strokePaint.getStrokeWidth() / 2;

        progressBounds.inset(insetX, insetY);

        // Icons are centred vertically. Integer division drops half pixels.
        int iconTop = (height - iconSize) / 2;
        int iconLeft = iconPadding;

        Drawable drawable = this.icon;
        if (drawable != null) {
            drawable.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize);
        }

        int endIconTop = (height - endIconSize) / 2;
        int endIconLeft = width - endIconSize - endIconMargin;
        if (endIcon != null) {
            endIcon.setBounds(endIconLeft, endIconTop, endIconLeft + endIconSize, endIconTop + endIconSize);
        }

        // ascent is negative, so textMiddle is the offset from the baseline to the glyph middle.
        // cornerRadius equals height / 2, so this centres the text vertically.
        float descent = textPaint.descent();
        float textMiddle = (textPaint.ascent() + descent) / 2;
        textBaseline = cornerRadius - textMiddle;

        // The label starts after the icon slot whether or not an icon is set.
        textX = iconPadding + iconSize + textMargin;

        usableWidth = rightEdge - leftEdge;

        // Example: 10 segments, 3 unfinished, 2 finished, usableWidth 292 gives 29.2 per segment,
        // finishedEnd = leftEdge + 58.4, startedEnd = finishedEnd + 87.6.
        float segmentWidth = usableWidth / segmentCount;

        float unfinishedWidth = segmentWidth * unfinishedSegments;
        float finishedWidth = segmentWidth * finishedSegments;
        finishedEnd = leftEdge + finishedWidth;
        startedEnd = finishedEnd + unfinishedWidth;

        // Each cap is drawn inside a square of side 2 * radius at its end of the bar.
        leftArcBounds = new RectF(leftEdge, top, leftArcRight, bottom);
        rightArcBounds = new RectF(rightInner, top, rightEdge, bottom);

        float totalFilled = unfinishedWidth + finishedWidth;

        // The started shapes cover unfinished + finished segments. The finished shapes cover the
        // finished segments only.
        Pair<Float, Float> leftStarted = computeLeftArc(totalFilled);

        leftStartedStart = leftStarted.getFirst();
        leftStartedSweep = leftStarted.getSecond();

        Pair<Float, Float> leftFinished = computeLeftArc(finishedWidth);

        leftFinishedStart = leftFinished.getFirst();
        leftFinishedSweep = leftFinished.getSecond();

        Pair<Float, Float> rightStarted = computeRightArc(totalFilled);

        rightStartedStart = rightStarted.getFirst();
        rightStartedSweep = rightStarted.getSecond();

        Pair<Float, Float> rightFinished = computeRightArc(finishedWidth);

        rightFinishedStart = rightFinished.getFirst();
        rightFinishedSweep = rightFinished.getSecond();

        // The rectangle covers the straight middle between the caps. It is empty while the fill
        // ends inside the left cap and stops at rightInnerEdge once the fill reaches the right
        // cap. With the numbers above, it runs from leftInner 22 to at most 274.
        startedRect = startedEnd <= leftInner
                ? new RectF(0.0f, 0.0f, 0.0f, 0.0f)
                : startedEnd >= rightInnerEdge
                ? new RectF(leftInner, top, rightInnerEdge, bottom)
                : new RectF(leftInner, top, startedEnd, bottom);

        finishedRect = finishedEnd <= leftInner
                ? new RectF(0.0f, 0.0f, 0.0f, 0.0f)
                : finishedEnd >= rightInnerEdge
                ? new RectF(leftInner, top, rightInnerEdge, bottom)
                : new RectF(leftInner, top, finishedEnd, bottom);

        // Requests a redraw with the new geometry.
        invalidate();
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // With no segments, nothing is drawn, not even the outline, text or icons.
        if (this.segmentCount == 0) {
            return;
        }

        // The total fill is painted with startedPaint first, then the finished part is
        // overpainted with finishedPaint from the left edge. Swapping the order would hide the
        // finished fill.
        canvas.drawArc(
                this.leftArcBounds, this.leftStartedStart, this.leftStartedSweep, false, this.startedPaint
        );
        canvas.drawRect(this.startedRect, this.startedPaint);
        canvas.drawArc(
                this.rightArcBounds, this.rightStartedStart, this.rightStartedSweep, false, this.startedPaint
        );

        canvas.drawArc(
                this.leftArcBounds, this.leftFinishedStart, this.leftFinishedSweep, false, this.finishedPaint
        );
        canvas.drawRect(this.finishedRect, this.finishedPaint);
        canvas.drawArc(
                this.rightArcBounds, this.rightFinishedStart, this.rightFinishedSweep, false, this.finishedPaint
        );

        canvas.drawCircle(this.circleX, this.circleY, this.circleRadius, this.circlePaint);

        // The outline is drawn after the fills so it sits on top of them. The text and icons are
        // drawn last, above both.
        canvas.drawRoundRect(this.progressBounds, cornerRadius, cornerRadius, strokePaint);
        canvas.drawText(this.text, this.textX, this.textBaseline, this.textPaint);

        Drawable icon = this.icon;
        if (icon != null) {
            icon.draw(canvas);
        }

        Drawable endIcon = this.endIcon;
        if (endIcon != null) {
            endIcon.draw(canvas);
        }
    }

    /**
     * Spec sizes are taken as they are, whatever the mode, so the view fills the size it is
     * offered. Geometry is only rebuilt in onSizeChanged.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        this.width = w;
        this.height = h;
        this.setMeasuredDimension(w, h);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.width = w;
        this.height = h;
        this.updateLayout();
    }

    /**
     * Bounds for the icon are set only in updateLayout, and this method does not invalidate. A new
     * icon appears positioned after the next updateLayout.
     */
    public final void setIcon(Drawable drawable) {
        this.icon = drawable;
    }
}
