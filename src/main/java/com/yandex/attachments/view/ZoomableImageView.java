/*
 * resetZoom builds a new ImageZoomState from the drawable's intrinsic size and the area inside the
 * view's padding plus crop padding. It runs again when the drawable, the view size or the crop
 * padding changes, and when the view is shown. Touch events go first to the scale detector, whose
 * listener scales around the pinch focus, while single-finger moves drag the image. Every change
 * goes through applyZoom, which writes the state into the image matrix and calls onZoomChanged.
 * While the state is null, touches go to the plain image view.
 */
package com.yandex.attachments.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that pinch-zooms and drags its image; the image's place is kept in an {@link ImageZoomState} and snaps
 * back inside the view when a gesture ends.
 */
public class ZoomableImageView extends AppCompatImageView {

    public interface ZoomCallback {
        void onScaleStarted();

        void onScaleFinished();
    }

    private final Matrix zoomMatrix = new Matrix();
    /**
     * The area the image is fitted to, in view pixels: the view's bounds less its padding and crop
     * padding. resetZoom sets it, and drags and snapping use it as their bounds.
     */
    private final RectF viewRect = new RectF();
    /**
     * getCurrentDisplayRect returns this same object each time and overwrites it on the next call,
     * so a caller that keeps the value must copy it.
     */
    private final RectF displayRect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private ImageZoomState zoomState;
    private ZoomCallback zoomCallback;
    /**
     * Set by a one-finger drag or by the start of a pinch, and cleared on each ACTION_DOWN. When
     * the finger lifts, it turns the gesture into a cancel so that no click fires.
     */
    private boolean gestureMoved;
    private boolean touching;
    private int cropPaddingLeft;
    private int cropPaddingTop;
    private int cropPaddingRight;
    private int cropPaddingBottom;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        resetZoom();
    }

    public void setZoomCallback(ZoomCallback callback) {
        zoomCallback = callback;
    }

    /** Insets of the area the image is fitted into, on top of the view's own padding. */
    public void setCropPadding(int left, int top, int right, int bottom) {
        cropPaddingLeft = left;
        cropPaddingTop = top;
        cropPaddingRight = right;
        cropPaddingBottom = bottom;
        resetZoom();
    }

    /**
     * Each side is the view's padding plus the crop padding: padding 8 and crop padding 16 put the
     * image area's left edge at 24.
     */
    public int getCustomPaddingLeft() {
        return getPaddingLeft() + cropPaddingLeft;
    }

    public int getCustomPaddingTop() {
        return getPaddingTop() + cropPaddingTop;
    }

    public int getCustomPaddingRight() {
        return getPaddingRight() + cropPaddingRight;
    }

    public int getCustomPaddingBottom() {
        return getPaddingBottom() + cropPaddingBottom;
    }

    /** The image's own bounds, in its pixels; null without an image. */
    public RectF getDrawableRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        return new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /** True while a finger is down on the image. */
    public boolean isBusy() {
        return touching;
    }

    /** The view has just been shown: the image starts fitted again. */
    public void onShown() {
        resetZoom();
    }

    /** Where the image is drawn now, in view coordinates; null while there is no image or no size. */
    public RectF getCurrentDisplayRect() {
        if (zoomState == null) {
            return null;
        }
        displayRect.set(zoomState.getImageRect());
        return displayRect;
    }

    /** Called after every change of the image's scale or place. */
    protected void onZoomChanged() {
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor sets the image before this class's fields exist.
        if (scaleDetector != null) {
            resetZoom();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    private void resetZoom() {
        viewRect.set(getCustomPaddingLeft(), getCustomPaddingTop(),
                getWidth() - getCustomPaddingRight(), getHeight() - getCustomPaddingBottom());
        Drawable drawable = getDrawable();
        // Without an image, without an intrinsic size, or when the padding takes up the whole
        // view, there is nothing to fit. The state is cleared, and touches then go to the plain
        // view.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewRect.width() <= 0 || viewRect.height() <= 0) {
            zoomState = null;
            return;
        }
        // The new state replaces the old one, so any earlier zoom or drag is dropped.
        zoomState = new ImageZoomState(
                new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()), viewRect);
        applyZoom();
    }

    private void applyZoom() {
        zoomState.applyToMatrix(zoomMatrix);
        setImageMatrix(zoomMatrix);
        onZoomChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomState == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event, including those handled below, so it can follow a pinch
        // from start to end.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                gestureMoved = false;
                zoomState.setLastTouch(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Dragging goes on from the finger that stays down.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                zoomState.setLastTouch(event.getX(stays), event.getY(stays));
                break;
            case MotionEvent.ACTION_MOVE:
                // While a pinch runs or two fingers are down, moves are left to the scale
                // listener, so a pinch does not also drag the image.
                if (scaleDetector.isInProgress() || event.getPointerCount() > 1) {
                    break;
                }
                gestureMoved = true;
                zoomState.drag(event.getX(), event.getY(), viewRect);
                applyZoom();
                // Only a zoomed image keeps the drag from its parent. An unzoomed image lets a
                // scrolling parent take the swipe.
                if (zoomState.isZoomed()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                zoomState.fitToBounds(viewRect);
                applyZoom();
                if (gestureMoved) {
                    // A drag or a pinch is no click.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        // Down and pointer-up events, and a lift without movement, still reach the base view, so a
        // plain tap can still click. The event is consumed either way.
        super.onTouchEvent(event);
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // A pinch counts as movement, so lifting the fingers after it cancels the click.
            gestureMoved = true;
            if (zoomCallback != null) {
                zoomCallback.onScaleStarted();
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            zoomState.setViewCenter(detector.getFocusX(), detector.getFocusY());
            zoomState.scaleBy(detector.getScaleFactor());
            applyZoom();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            zoomState.setViewCenter(viewRect.centerX(), viewRect.centerY());
            zoomState.fitToBounds(viewRect);
            applyZoom();
            if (zoomCallback != null) {
                zoomCallback.onScaleFinished();
            }
        }
    }
}
