/*
 * An overlay that draws the current crop rectangle over an image: everything outside the rectangle
 * is shaded and each corner gets an L-shaped mark. The crop rectangle is kept inside a bounds
 * rectangle set by setBounds, and nothing is drawn until both rectangles have non-zero size. Touch
 * handling is driven from outside: selectTarget picks a corner or the whole frame at the touch
 * point, dragTarget moves or resizes it, and resetTarget ends the gesture. An optional
 * ForcedCropAspectRatio limits the width-to-height ratio of the initial rectangle and of corner
 * drags.
 */
package com.yandex.attachments.common.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.yandex.attachments.base.config.ForcedCropAspectRatio;

import app.ui.util.DensityUtils;

public class CropAreaView extends View {
    /**
     * The smallest width or height a corner drag can produce, 50 dp.
     */
    private static final int minSize = DensityUtils.intDpToPx(50);
    /**
     * Set only by a non-null argument to setInitialCropRect; while it is null, any aspect is
     * allowed.
     */
    private ForcedCropAspectRatio aspectRatio;
    /**
     * The area the crop must stay within, in the same coordinates as cropRect.
     */
    private final RectF boundsRect;
    private final Path cornerPath;
    private final RectF cropRect;
    private final Path cropPath;
    private final Path framePath;
    private final Paint paint;
    private final int strokeWidth = DensityUtils.intDpToPx(2);
    /**
     * The length of each corner mark's arms, and also the radius within which a touch picks that
     * corner.
     */
    private final int handleSize = DensityUtils.intDpToPx(26);

    /**
     * The part the current drag moves; NONE makes dragTarget a no-op.
     */
    private ActiveMoveTarget activeTarget = ActiveMoveTarget.NONE;
    /**
     * Becomes true once the bounds and the crop are both non-empty; onDraw draws nothing before
     * that.
     */
    private boolean hasBounds = false;

    /**
     * All three constructors allocate the same drawing objects, which onDraw reuses on every
     * frame.
     */
    public CropAreaView(Context context) {
        super(context);
        this.paint = new Paint();
        this.cornerPath = new Path();
        this.cropRect = new RectF();
        this.boundsRect = new RectF();
        this.framePath = new Path();
        this.cropPath = new Path();
    }

    public CropAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.cornerPath = new Path();
        this.cropRect = new RectF();
        this.boundsRect = new RectF();
        this.framePath = new Path();
        this.cropPath = new Path();
    }

    public CropAreaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.paint = new Paint();
        this.cornerPath = new Path();
        this.cropRect = new RectF();
        this.boundsRect = new RectF();
        this.framePath = new Path();
        this.cropPath = new Path();
    }

    private enum ActiveMoveTarget {
        NONE,
        FRAME,
        LEFT_TOP,
        TOP_RIGHT,
        RIGHT_BOTTOM,
        LEFT_BOTTOM
    }

    /**
     * Draws one open polyline from the first point through the corner point to the third.
     */
    private void drawCornerMark(Canvas canvas, float x1, float y1, float x2, float y2, float x3, float y3) {
        this.cornerPath.reset();
        this.cornerPath.moveTo(x1, y1);
        this.cornerPath.lineTo(x2, y2);
        this.cornerPath.lineTo(x3, y3);
        canvas.drawPath(this.cornerPath, this.paint);
    }

    /**
     * Returns width divided by height, limited to the forced range, or the plain ratio when none
     * is set. Example: with a range of 1.0 to 1.5, 200x100 gives 1.5 and 100x200 gives 1.0.
     */
    private float clampAspect(float width, float height) {
        float aspect = width / height;
        ForcedCropAspectRatio forcedCropAspectRatio = this.aspectRatio;
        if (forcedCropAspectRatio != null) {
            return Math.min(Math.max(aspect, forcedCropAspectRatio.getMinAspectRatio()), this.aspectRatio.getMaxAspectRatio());
        }
        return aspect;
    }

    /**
     * Compares squared distances, so no square root is needed. Example: with a 26 px handle, a
     * touch 20 px right of and 10 px below the corner gives 500, which is within 676.
     */
    private boolean isWithinHandle(float x, float y, float handleX, float handleY) {
        float dX = x - handleX;
        float dY = y - handleY;
        return (dX * dX) + (dY * dY) <= ((float) (this.handleSize * this.handleSize));
    }

    /**
     * The corners are tested first, in a fixed order, so on a small frame the first matching
     * corner wins; a touch that hits nothing leaves activeTarget unchanged.
     */
    public void selectTarget(float x, float y) {
        if (isWithinHandle(x, y, this.cropRect.left, this.cropRect.top)) {
            this.activeTarget = ActiveMoveTarget.LEFT_TOP;
        } else if (isWithinHandle(x, y, this.cropRect.right, this.cropRect.top)) {
            this.activeTarget = ActiveMoveTarget.TOP_RIGHT;
        } else if (isWithinHandle(x, y, this.cropRect.right, this.cropRect.bottom)) {
            this.activeTarget = ActiveMoveTarget.RIGHT_BOTTOM;
        } else if (isWithinHandle(x, y, this.cropRect.left, this.cropRect.bottom)) {
            this.activeTarget = ActiveMoveTarget.LEFT_BOTTOM;
        } else if (x >= this.cropRect.left && x <= this.cropRect.right && y >= this.cropRect.top && y <= this.cropRect.bottom) {
            this.activeTarget = ActiveMoveTarget.FRAME;
        }
    }

    public void getCropRect(RectF out) {
        out.set(this.cropRect);
    }

    /**
     * dX and dY are subtracted, so they are the previous position minus the current one. Returns
     * false only when no target is active.
     */
    public boolean dragTarget(float dX, float dY, float x, float y) {
        RectF rectF = this.cropRect;
        switch (this.activeTarget) {
            case NONE:
                return false;
            case FRAME:
                rectF.set(rectF.left - dX, rectF.top - dY, rectF.right - dX, rectF.bottom - dY);
                // Shift the frame back inside the bounds without resizing it.
                if (!this.boundsRect.contains(this.cropRect)) {
                    // Example: with bounds 0 to 1000, a frame moved to -30..470 gets a delta of
                    // -30 and becomes 0..500. A frame wider than the bounds gets both shifts; the
                    // right one runs last, and the final intersect trims the overhang on the left.
                    if (rectF.left - this.boundsRect.left < 0.0f) {
                        float delta = rectF.left - this.boundsRect.left;
                        rectF.left -= delta;
                        rectF.right -= delta;
                    }
                    if (rectF.right - this.boundsRect.right > 0.0f) {
                        float delta2 = rectF.right - this.boundsRect.right;
                        rectF.left -= delta2;
                        rectF.right -= delta2;
                    }
                    if (rectF.top - this.boundsRect.top < 0.0f) {
                        float delta3 = rectF.top - this.boundsRect.top;
                        rectF.top -= delta3;
                        rectF.bottom -= delta3;
                    }
                    if (rectF.bottom - this.boundsRect.bottom > 0.0f) {
                        float delta4 = rectF.bottom - this.boundsRect.bottom;
                        rectF.top -= delta4;
                        rectF.bottom -= delta4;
                        break;
                    }
                }
                break;
            case LEFT_TOP:
                // The opposite corner stays fixed, and width and height run from it to the touch
                // point, each at least minSize. With a forced ratio, the width grows to at least
                // the height times the clamped ratio, capped by the room to the left bound, and
                // the height is derived from that width. Example: with the ratio fixed at 1, w 200
                // and h 300 become 300 and 300 if there is room.
                float w = Math.max(minSize, this.cropRect.right - x);
                float h = Math.max(minSize, this.cropRect.bottom - y);
                if (this.aspectRatio != null) {
                    float aspect = clampAspect(w, h);
                    w = Math.min(this.cropRect.right - this.boundsRect.left, Math.max(w, h * aspect));
                    h = w / aspect;
                }
                rectF.set(this.cropRect.right - w, this.cropRect.bottom - h, this.cropRect.right, this.cropRect.bottom);
                break;
            case TOP_RIGHT:
                // Works like LEFT_TOP, but with the bottom-left corner fixed and the width capped
                // by the room to the right bound.
                float w2 = Math.max(minSize, x - this.cropRect.left);
                float h2 = Math.max(minSize, this.cropRect.bottom - y);
                if (this.aspectRatio != null) {
                    float aspect2 = clampAspect(w2, h2);
                    w2 = Math.min(this.boundsRect.right - this.cropRect.left, Math.max(w2, h2 * aspect2));
                    h2 = w2 / aspect2;
                }
                rectF.set(this.cropRect.left, this.cropRect.bottom - h2, this.cropRect.left + w2, this.cropRect.bottom);
                break;
            case RIGHT_BOTTOM:
                // The top-left corner stays fixed, and the width is capped by the room to the
                // right bound.
                float w3 = Math.max(minSize, x - this.cropRect.left);
                float h3 = Math.max(minSize, y - this.cropRect.top);
                if (this.aspectRatio != null) {
                    float aspect3 = clampAspect(w3, h3);
                    w3 = Math.min(this.boundsRect.right - this.cropRect.left, Math.max(w3, h3 * aspect3));
                    h3 = w3 / aspect3;
                }
                rectF.set(this.cropRect.left, this.cropRect.top, this.cropRect.left + w3, this.cropRect.top + h3);
                break;
            case LEFT_BOTTOM:
                // The top-right corner stays fixed, and the width is capped by the room to the
                // left bound.
                float w4 = Math.max(minSize, this.cropRect.right - x);
                float h4 = Math.max(minSize, y - this.cropRect.top);
                if (this.aspectRatio != null) {
                    float aspect4 = clampAspect(w4, h4);
                    w4 = Math.min(this.cropRect.right - this.boundsRect.left, Math.max(w4, h4 * aspect4));
                    h4 = w4 / aspect4;
                }
                rectF.set(this.cropRect.right - w4, this.cropRect.top, this.cropRect.right, this.cropRect.top + h4);
                break;
        }
        // Trims any part still outside the bounds, including height, which the cases above do not
        // cap.
        this.cropRect.intersect(this.boundsRect);
        invalidate();
        return true;
    }

    /**
     * Keeps left and top and shrinks whichever dimension breaks the clamped ratio. Example:
     * 1600x900 with the ratio limited to 1.0 becomes 900x900. It does not move the rectangle into
     * the bounds; setBounds does that.
     */
    public void setInitialCropRect(float left, float top, float right, float bottom, ForcedCropAspectRatio aspectRatio) {
        float width = right - left;
        float height = bottom - top;
        if (aspectRatio != null) {
            this.aspectRatio = aspectRatio;
            float aspect = clampAspect(width, height);
            width = Math.min(width, aspect * height);
            height = width / aspect;
        }
        this.cropRect.set(left, top, left + width, top + height);
        // Drawing starts here only if the bounds were already set.
        if (this.boundsRect.width() > 0.0f && this.boundsRect.height() > 0.0f) {
            this.hasBounds = true;
            invalidate();
        }
    }

    /**
     * Stores the bounds and, if a crop already exists, moves it inside them. Example: bounds
     * 0..1000 and a crop of 900..1100 give a union of 0..1100 centered at 550, so the offset is
     * (500-550)*2 = -100 and the crop becomes 800..1000; a crop larger than the bounds is then
     * trimmed by the intersect.
     */
    public void setBounds(float left, float top, float right, float bottom) {
        this.boundsRect.set(left, top, right, bottom);
        if (this.cropRect.width() > 0.0f && this.cropRect.height() > 0.0f) {
            this.hasBounds = true;
            if (!this.boundsRect.contains(this.cropRect)) {
                RectF union = new RectF(this.cropRect);
                union.union(this.boundsRect);
                this.cropRect.offset((this.boundsRect.centerX() - union.centerX()) * 2.0f, (this.boundsRect.centerY() - union.centerY()) * 2.0f);
                this.cropRect.intersect(this.boundsRect);
            }
            invalidate();
        }
    }

    /**
     * Ends the gesture; dragTarget returns false until the next selectTarget hit.
     */
    public void resetTarget() {
        this.activeTarget = ActiveMoveTarget.NONE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.hasBounds) {
            return;
        }
        // Inset by half the stroke width, so the stroke of the corner marks lies inside the crop
        // edge.
        float left = this.cropRect.left + (this.strokeWidth / 2.0f);
        float top = this.cropRect.top + (this.strokeWidth / 2.0f);
        float right = this.cropRect.right - (this.strokeWidth / 2.0f);
        float bottom = this.cropRect.bottom - (this.strokeWidth / 2.0f);
        this.paint.setColor(Integer.MIN_VALUE);
        this.paint.setStyle(Paint.Style.FILL);
        this.framePath.reset();
        // This uses the view's own size from 0,0, so the shade lines up with the canvas wherever
        // the view sits in its parent.
        this.framePath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // Cutting the crop rectangle out of the full view rectangle leaves only the outside area
        // to shade.
        this.cropPath.reset();
        this.cropPath.addRect(this.cropRect, Path.Direction.CW);
        this.framePath.op(this.cropPath, Path.Op.DIFFERENCE);
        canvas.drawPath(this.framePath, this.paint);
        // The paint is shared, so its color, width and style are reset for the stroked marks,
        // which are drawn over the shade.
        this.paint.setColor(-1);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        drawCornerMark(canvas, left, this.handleSize + top, left, top, this.handleSize + left, top);
        drawCornerMark(canvas, right - this.handleSize, top, right, top, right, this.handleSize + top);
        drawCornerMark(canvas, right, bottom - this.handleSize, right, bottom, right - this.handleSize, bottom);
        drawCornerMark(canvas, this.handleSize + left, bottom, left, bottom, left, bottom - this.handleSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes directly, whatever the measure mode.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
