/*
 * Adds a movable, resizable crop frame on top of a zoomable image view. onMeasure records the
 * content size. Layout, zoom changes, updateCropFrame and setCrop then rebuild boundsRect as the
 * overlap of the padded area and the image's display rect, and fit frameRect inside it. On touch
 * down, hitTest checks the four corners and then the frame's interior. Later moves either resize
 * from the held corner or shift the whole frame; other gestures pass through to the zoomable
 * parent. getCropRect maps the frame back into bitmap pixels.
 */
package com.yandex.attachments.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yandex.attachments.view.ZoomableImageView;

import debug.Assertions;
import app.ui.util.DensityUtils;

public class CropableImageView extends ZoomableImageView {

    /** Minimum crop size. */
    private static final int MIN_CROP_SIZE = DensityUtils.intDpToPx(50);
    /** Width of active border. */
    private static final int STROKE_WIDTH = DensityUtils.intDpToPx(1);
    /** Width of the corner of active border. */
    private static final int CORNER_STROKE = DensityUtils.intDpToPx(5);
    /** Border corner radius. */
    private static final int CORNER_RADIUS = DensityUtils.intDpToPx(0);
    /** Length of the corner lines of active border, also the touch radius around a corner. */
    private static final int CORNER_LENGTH = DensityUtils.intDpToPx(20);

    /**
     * One Paint is shared by the outline and the corners, so each draw method sets its own style,
     * width and colour before drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * linePath reuses this path for every corner, so a returned path is valid only until the next
     * linePath call.
     */
    private final Path cornerPath = new Path();

    /** Width of the control area. */
    private int contentWidth;
    /** Control area height. */
    private int contentHeight;
    /** Initialized crop. */
    private boolean cropInitialized;
    /** Current crop area. */
    private RectF frameRect;
    /** Boundaries inside which you can move a crop zone. */
    private RectF boundsRect;
    /**
     * Pointer position from the previous DOWN or MOVE event; each move applies only the difference
     * from it.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Set by hitTest on ACTION_DOWN and read on every move. OUT_OF_BOUNDS leaves the gesture to
     * the zoomable parent.
     */
    private TouchState touchState = TouchState.OUT_OF_BOUNDS;

    public CropableImageView(Context context) {
        super(context);
    }

    public CropableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns a new rect; a null rect yields a copy of the bounds. Each edge is clamped into the
     * bounds but kept at least MIN_CROP_SIZE from the opposite bound edge. For example, with
     * bounds 0..500, MIN_CROP_SIZE at 150 px and rect.left 420, left becomes min(420, 350) = 350.
     */
    private RectF fitFrame(RectF bounds, RectF rect) {
        if (rect == null) {
            return new RectF(bounds);
        }

        return new RectF(
                Math.min(Math.max(bounds.left, rect.left), bounds.right - MIN_CROP_SIZE),
                Math.min(Math.max(bounds.top, rect.top), bounds.bottom - MIN_CROP_SIZE),
                Math.max(Math.min(bounds.right, rect.right), bounds.left + MIN_CROP_SIZE),
                Math.max(Math.min(bounds.bottom, rect.bottom), bounds.top + MIN_CROP_SIZE));
    }

    /** Creates a path to draw the shape of the corner of an active border. */
    private Path linePath(float x1, float y1, float x2, float y2, float x3, float y3) {
        cornerPath.reset();
        cornerPath.moveTo(x1, y1);
        cornerPath.lineTo(x2, y2);
        cornerPath.lineTo(x3, y3);
        return cornerPath;
    }

    private void drawCorners(Canvas canvas) {
        // Each corner line moves inward by half its own stroke and outward by half the outline
        // stroke. The thick corner's outer edge then lines up with the thin outline's outer edge
        // at frameRect minus STROKE_WIDTH / 2.
        float limit = STROKE_WIDTH * 0.5f;
        float offset = CORNER_STROKE * 0.5f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(CORNER_STROKE);
        paint.setColor(0xffffcc00);

        float x1 = frameRect.left + offset - limit;
        float y1 = frameRect.top + offset - limit;
        float x2 = frameRect.right - offset + limit;
        float y2 = frameRect.bottom - offset + limit;

        //  /----
        // |   |
        canvas.drawPath(linePath(x1, y1 + CORNER_LENGTH, x1, y1, x1 + CORNER_LENGTH, y1), paint);
        // |
        // |____
        canvas.drawPath(linePath(x1, y2 - CORNER_LENGTH, x1, y2, x1 + CORNER_LENGTH, y2), paint);
        // ----\
        //     |
        canvas.drawPath(linePath(x2 - CORNER_LENGTH, y1, x2, y1, x2, y1 + CORNER_LENGTH), paint);
        //     |
        // ____|
        canvas.drawPath(linePath(x2, y2 - CORNER_LENGTH, x2, y2, x2 - CORNER_LENGTH, y2), paint);

        paint.setPathEffect(null);
    }

    private void drawFrameOutline(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x33ffcc00);
        paint.setStrokeWidth(STROKE_WIDTH);
        canvas.drawRoundRect(frameRect, CORNER_RADIUS, CORNER_RADIUS, paint);
    }

    private void drawOverlay(Canvas canvas) {
        drawFrameOutline(canvas);
        drawCorners(canvas);
    }

    private void resetFrame(int width, int height) {
        // A zero size means the view has not been measured yet, so bounds and frame stay as they
        // are and the crop is not marked initialized.
        if (width == 0 || height == 0) {
            return;
        }

        // The bounds are the overlap of the padded content area and the image's on-screen rect,
        // which confines the frame to where the image is visible.
        float left = Math.max(getCustomPaddingLeft(), getCurrentDisplayRect().left);
        float top = Math.max(getCustomPaddingTop(), getCurrentDisplayRect().top);
        float right = Math.min((float) width - getCustomPaddingRight(), getCurrentDisplayRect().right);
        float bottom = Math.min((float) height - getCustomPaddingBottom(), getCurrentDisplayRect().bottom);

        boundsRect = new RectF(left, top, right, bottom);
        // An existing frame is kept and only refitted to the new bounds; a null frame becomes the
        // full bounds.
        frameRect = fitFrame(boundsRect, frameRect);
        cropInitialized = true;
        invalidate();
    }

    /**
     * Corners are checked before the interior, in a fixed order starting at top-left. On a small
     * frame a touch near two corners picks the first match. The result is stored in touchState as
     * well as returned.
     */
    private TouchState hitTest(float x, float y) {
        if (isWithinHandle(x, y, frameRect.left, frameRect.top))
            return touchState = TouchState.LEFT_TOP;
        if (isWithinHandle(x, y, frameRect.right, frameRect.top))
            return touchState = TouchState.RIGHT_TOP;
        if (isWithinHandle(x, y, frameRect.left, frameRect.bottom))
            return touchState = TouchState.LEFT_BOTTOM;
        if (isWithinHandle(x, y, frameRect.right, frameRect.bottom))
            return touchState = TouchState.RIGHT_BOTTOM;
        if (isInsideFrame(x, y))
            return touchState = TouchState.CENTER;
        return touchState = TouchState.OUT_OF_BOUNDS;
    }

    /**
     * Circle test around the corner point with radius CORNER_LENGTH, compared as squared distances
     * to avoid a square root. For example, offsets of 12 and 16 px give 144 + 256 = 400, which
     * passes when CORNER_LENGTH is 20 px.
     */
    private boolean isWithinHandle(float x, float y, float handleX, float handleY) {
        float dx = x - handleX;
        float dy = y - handleY;
        return dx * dx + dy * dy <= CORNER_LENGTH * CORNER_LENGTH;
    }

    /**
     * Edges count as inside. The method also writes touchState, which hitTest then sets to the
     * same value.
     */
    private boolean isInsideFrame(float x, float y) {
        if (frameRect.left <= x && frameRect.right >= x && frameRect.top <= y && frameRect.bottom >= y) {
            touchState = TouchState.CENTER;
            return true;
        }
        return false;
    }

    /**
     * Translates the frame without resizing it, so a CENTER drag stops at the bounds. The left
     * check runs before the right check, so for a frame wider than the bounds the right-edge shift
     * is the one that sticks; the vertical pair works the same way.
     */
    private void shiftFrameIntoBounds() {
        float xDiff = frameRect.left - boundsRect.left;
        if (xDiff < 0) {
            frameRect.left -= xDiff;
            frameRect.right -= xDiff;
        }

        xDiff = frameRect.right - boundsRect.right;
        if (xDiff > 0) {
            frameRect.left -= xDiff;
            frameRect.right -= xDiff;
        }

        xDiff = frameRect.top - boundsRect.top;
        if (xDiff < 0) {
            frameRect.top -= xDiff;
            frameRect.bottom -= xDiff;
        }

        xDiff = frameRect.bottom - boundsRect.bottom;
        if (xDiff > 0) {
            frameRect.top -= xDiff;
            frameRect.bottom -= xDiff;
        }
    }

    /**
     * Unlike shiftFrameIntoBounds, this cuts back only the edges that cross their bound. A corner
     * dragged past the image stops at the edge while the opposite edges stay where they are.
     */
    private void clampFrameToBounds() {
        float xDiffLeft = frameRect.left - boundsRect.left;
        float xDiffRight = frameRect.right - boundsRect.right;
        float yDiffTop = frameRect.top - boundsRect.top;
        float yDiffBottom = frameRect.bottom - boundsRect.bottom;

        if (xDiffLeft < 0) {
            frameRect.left -= xDiffLeft;
        }
        if (xDiffRight > 0) {
            frameRect.right -= xDiffRight;
        }

        if (yDiffTop < 0) {
            frameRect.top -= yDiffTop;
        }
        if (yDiffBottom > 0) {
            frameRect.bottom -= yDiffBottom;
        }
    }

    private boolean isFrameTooNarrow() {
        return getFrameWidth() < MIN_CROP_SIZE;
    }

    private boolean isFrameTooShort() {
        return getFrameHeight() < MIN_CROP_SIZE;
    }

    private float getFrameWidth() {
        // A null frame counts as zero size, which reads as both too narrow and too short.
        return frameRect == null ? 0.0f : frameRect.right - frameRect.left;
    }

    private float getFrameHeight() {
        return frameRect == null ? 0.0f : frameRect.bottom - frameRect.top;
    }

    private void resetTouchState() {
        // Invalidates so the overlay is redrawn once the gesture has ended.
        touchState = TouchState.OUT_OF_BOUNDS;
        invalidate();
    }

    private void onTouchMove(MotionEvent event) {
        // Deltas are measured from the previous event rather than from the down point, so each
        // move is incremental. lastTouchX and lastTouchY are updated only after the change is
        // applied.
        float deltaX = event.getX() - lastTouchX;
        float deltaY = event.getY() - lastTouchY;
        switch (touchState) {
            case LEFT_TOP:
                resizeFromLeftTop(deltaX, deltaY);
                break;
            case RIGHT_TOP:
                resizeFromRightTop(deltaX, deltaY);
                break;
            case LEFT_BOTTOM:
                resizeFromLeftBottom(deltaX, deltaY);
                break;
            case RIGHT_BOTTOM:
                resizeFromRightBottom(deltaX, deltaY);
                break;
            case CENTER:
                moveFrame(deltaX, deltaY);
                break;
        }
        invalidate();

        lastTouchX = event.getX();
        lastTouchY = event.getY();
    }

    private void moveFrame(float deltaX, float deltaY) {
        frameRect.left += deltaX;
        frameRect.right += deltaX;
        frameRect.top += deltaY;
        frameRect.bottom += deltaY;

        // The four edges have all moved by the same delta, so only a shift back, never a resize,
        // is needed to stay inside the bounds.
        shiftFrameIntoBounds();
    }

    private TouchState onTouchDown(MotionEvent event) {
        // Records the down position so the first move computes its delta from it.
        invalidate();
        lastTouchX = event.getX();
        lastTouchY = event.getY();
        return hitTest(event.getX(), event.getY());
    }

    // =================================================================================================================

    private void resizeFromLeftTop(float deltaX, float deltaY) {
        // Moves the held corner's two edges by the delta, then pushes back any edge that made the
        // frame smaller than MIN_CROP_SIZE. For example, with MIN_CROP_SIZE at 150 px, left 100
        // and right 240, the width 140 is 10 short, so left becomes 90. Edges past the bounds are
        // then cut back.
        frameRect.left += deltaX;
        frameRect.top += deltaY;

        if (isFrameTooNarrow()) {
            float offset = MIN_CROP_SIZE - getFrameWidth();
            frameRect.left -= offset;
        }
        if (isFrameTooShort()) {
            float offset = MIN_CROP_SIZE - getFrameHeight();
            frameRect.top -= offset;
        }

        clampFrameToBounds();
    }

    /**
     * Same scheme as resizeFromLeftTop, but a too narrow frame grows by moving the right edge
     * outward, while a too short frame still moves the top edge up.
     */
    private void resizeFromRightTop(float deltaX, float deltaY) {
        frameRect.right += deltaX;
        frameRect.top += deltaY;

        if (isFrameTooNarrow()) {
            float offset = MIN_CROP_SIZE - getFrameWidth();
            frameRect.right += offset;
        }
        if (isFrameTooShort()) {
            float offset = MIN_CROP_SIZE - getFrameHeight();
            frameRect.top -= offset;
        }

        clampFrameToBounds();
    }

    /**
     * Same scheme, but a too short frame grows by moving the bottom edge down, while a too narrow
     * frame still moves the left edge outward.
     */
    private void resizeFromLeftBottom(float deltaX, float deltaY) {
        frameRect.left += deltaX;
        frameRect.bottom += deltaY;

        if (isFrameTooNarrow()) {
            float offset = MIN_CROP_SIZE - getFrameWidth();
            frameRect.left -= offset;
        }
        if (isFrameTooShort()) {
            float offset = MIN_CROP_SIZE - getFrameHeight();
            frameRect.bottom += offset;
        }

        clampFrameToBounds();
    }

    /**
     * Same scheme, with the right and bottom edges both moving outward to restore the minimum
     * size.
     */
    private void resizeFromRightBottom(float deltaX, float deltaY) {
        frameRect.right += deltaX;
        frameRect.bottom += deltaY;

        if (isFrameTooNarrow()) {
            float offset = MIN_CROP_SIZE - getFrameWidth();
            frameRect.right += offset;
        }
        if (isFrameTooShort()) {
            float offset = MIN_CROP_SIZE - getFrameHeight();
            frameRect.bottom += offset;
        }

        clampFrameToBounds();
    }

    /**
     * Zooming moves the image's display rect, so the bounds and the frame are rebuilt to follow
     * it.
     */
    @Override
    protected void onZoomChanged() {
        super.onZoomChanged();
        updateCropFrame();
    }

    /**
     * Scale is the target width divided by the on-screen image width, and the same factor serves
     * both axes. For example, a 1000 px bitmap shown 500 px wide from x = 40 gives scale 2, so a
     * frame left at 140 maps to 280 − 80 = 200. The result is clipped to 0..correctWidth and
     * 0..correctHeight.
     */
    public Rect getCropRect(int correctWidth, int correctHeight) {
        RectF imageRect = getCurrentDisplayRect();
        Assertions.assertNotNull("ImageRect should not be null while cropping", imageRect);

        float scale = correctWidth / imageRect.width();

        float imLeft = imageRect.left * scale;
        float imTop = imageRect.top * scale;

        Assertions.assertNotNull("FrameRect should not be null while cropping", frameRect);

        int left = Math.round(frameRect.left * scale - imLeft);
        int top = Math.round(frameRect.top * scale - imTop);
        int right = Math.round(frameRect.right * scale - imLeft);
        int bottom = Math.round(frameRect.bottom * scale - imTop);

        return new Rect(Math.max(left, 0), Math.max(top, 0), Math.min(right, correctWidth), Math.min(bottom, correctHeight));
    }

    // =================================================================================================================

    public void updateCropFrame() {
        // Public hook that refits the bounds and frame to the current display rect; it does
        // nothing while no drawable is set.
        if (getDrawable() != null) {
            resetFrame(contentWidth, contentHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No overlay is drawn until resetFrame has set up both the bounds and the frame.
        if (!cropInitialized) {
            return;
        }

        drawOverlay(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Refits the frame on each layout pass once a drawable exists, since the size or the
        // display rect may have changed.
        if (getDrawable() == null) {
            return;
        }

        resetFrame(contentWidth, contentHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used as given, whatever the mode; the size minus padding is stored
        // for resetFrame.
        contentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        contentHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    // =================================================================================================================

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the frame exists, or while the view is disabled, every touch goes to the zoomable
        // parent.
        if (!cropInitialized || !isEnabled()) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // DOWN picks the touch state but still reaches the parent, so pan and zoom can
                // begin from the same touch.
                onTouchDown(event);
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger drops any crop drag, leaving pinch zoom to the parent.
                touchState = TouchState.OUT_OF_BOUNDS;
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                // While the frame is being dragged, the event is consumed and the parent is asked
                // not to intercept, so a scrolling container cannot take over the drag.
                if (touchState != TouchState.OUT_OF_BOUNDS) {
                    onTouchMove(event);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                } else return super.onTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Releases the intercept lock, lets the parent finish its gesture, then clears the
                // touch state.
                getParent().requestDisallowInterceptTouchEvent(false);
                super.onTouchEvent(event);
                resetTouchState();
                return true;

        }
        return super.onTouchEvent(event);
    }

    // =================================================================================================================

    public void setCrop(RectF crop) {
        // A null crop discards the current frame, so resetFrame rebuilds it as the full bounds.
        if (crop == null) {
            frameRect = null;
            resetFrame(contentWidth, contentHeight);
            return;
        }

        // The bounds must exist first; if they have never been computed, the requested crop is
        // ignored.
        resetFrame(contentWidth, contentHeight);
        if (boundsRect == null) {
            return;
        }

        RectF displayRect = getCurrentDisplayRect();
        RectF drawableRect = getDrawableRect();
        Assertions.checkNotNull(drawableRect);
        // crop is given in drawable coordinates, and one factor from the width ratio scales both
        // axes. For example, a 2000 px drawable shown 500 px wide gives 0.25, so crop.left 400
        // lands 100 px right of the display rect before fitFrame clamps it.
        float scaledWidth = displayRect.width() / drawableRect.width();

        frameRect = fitFrame(boundsRect,
                new RectF(
                        displayRect.left + crop.left * scaledWidth,
                        displayRect.top + crop.top * scaledWidth,
                        displayRect.left + crop.right * scaledWidth,
                        displayRect.top + crop.bottom * scaledWidth));
        invalidate();
    }

    /**
     * Which part of the frame the current drag holds: one of the four corners, the interior, or
     * nothing.
     */
    private enum TouchState {
        OUT_OF_BOUNDS,
        CENTER,
        LEFT_TOP,
        RIGHT_TOP,
        LEFT_BOTTOM,
        RIGHT_BOTTOM
    }

}
