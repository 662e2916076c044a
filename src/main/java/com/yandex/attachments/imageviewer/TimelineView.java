/*
 * Draws eight frame thumbnails of the clip at a Uri, dims what lies outside a selection between a
 * left and a right handle, and paints a playhead inside it. Positions are milliseconds from the
 * clip's duration metadata and are mapped to pixels by helpers that divide by duration, so drawing
 * and touch handling stop early while it is 0. Drags move one position and report start, change
 * and stop to a TrackingListener; setters change positions without reporting. Thumbnails load on a
 * background executor into a list shared with onDraw under this view's monitor, and each new load
 * first waits out the running one.
 */
package com.yandex.attachments.imageviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.images.utils.ScaleMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import imaging.BitmapUtils;

import logging.Logger2;

import static app.ui.util.DensityUtils.dpToPxRounded;
import static app.ui.util.DensityUtils.intDpToPx;

public class TimelineView extends View {

    /**
     * Which part of the timeline the current drag moves; IDLE lies between gestures and has no
     * matching TrackingTarget, so notifyTrackingStop must not be given it.
     */
    private enum TouchState {
        IDLE,
        MOVING_LEFT,
        MOVING_RIGHT,
        MOVING_CURRENT
    }

    public enum TrackingTarget {
        LEFT,
        CURRENT,
        RIGHT
    }

    /**
     * Called only from touch handling: start on ACTION_DOWN, position changes only when the value
     * actually differs, and stop on ACTION_UP or ACTION_CANCEL.
     */
    public interface TrackingListener {
        void onTrackingStart(final TrackingTarget target);

        void onPositionChanged(final long position, final TrackingTarget target);

        void onTrackingStop(final TrackingTarget target);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Shared between setUri, which sets its data source on the UI thread, and the thumbnail worker
     * that reads frames from it; awaitThumbTask keeps the two from overlapping.
     */
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    /**
     * Up to eight scaled frames, guarded by this view's monitor because the worker fills the list
     * while onDraw and setUri read or clear it.
     */
    private final ArrayList<Bitmap> thumbs = new ArrayList<>(8);

    /**
     * Rebuilt from the system gesture insets in updateGestureExclusionRects and handed to the root
     * view on API 29 and later.
     */
    private final List<Rect> gestureExclusionRects = new ArrayList<>();

    private Uri uri;

    private TrackingListener trackingListener;

    private WindowInsets windowInsets;

    @Nullable
    private FutureTask thumbTask;
    /**
     * Written on the UI thread and polled by the worker loop between frames, hence volatile.
     */
    private volatile boolean thumbLoadCancelled;

    /**
     * Clip length in milliseconds; 0 means no clip, which turns off drawing past the background
     * and all touch handling.
     */
    private long duration;
    private long currentPosition;
    /**
     * Drags keep leftPosition <= currentPosition <= rightPosition <= duration, with at least 300
     * ms between the two bounds.
     */
    private long leftPosition;
    private long rightPosition;

    private TouchState touchState = TouchState.IDLE;

    /**
     * Sizes are converted from dp to pixels once, when the view is created.
     */
    private final int trackInset = intDpToPx(20);
    private final int verticalMargin = intDpToPx(8);
    private final int handleWidth = intDpToPx(12);
    private final int strokeWidth = intDpToPx(2);
    private final int cornerRadius = intDpToPx(4);
    private final int playheadWidth = intDpToPx(3);
    private final int horizontalPadding = intDpToPx(24);
    private final int handleInset = intDpToPx(5);
    private final int lineHalfHeight = intDpToPx(10);
    private final int handleGripWidth = intDpToPx(7);

    /**
     * Small pixel offsets applied at the left and right ends of the position-to-pixel mapping.
     */
    private final int leftOffset = intDpToPx(2);
    private final int rightOffset = intDpToPx(1);

    private final int lineWidth = intDpToPx(2);
    /**
     * Extra pixels beside each handle that still count as a hit when a touch starts.
     */
    private final int touchSlop = intDpToPx(4);

    public TimelineView(final Context context) {
        this(context, null);
    }

    public TimelineView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setSystemGestureExclusionRects exists only from API 29, so older releases skip it; the list
     * passed is the one last built by updateGestureExclusionRects.
     */
    private void updateGestureExclusion() {
        if (Build.VERSION.SDK_INT < 29) {
            return;
        }

        getRootView().setSystemGestureExclusionRects(gestureExclusionRects);
    }

    /**
     * Sets thumbLoadCancelled so the worker loop exits after its current frame, blocks the calling
     * thread on get until the task ends, then clears the flag so the next load runs in full. Does
     * nothing when there is no task or it has already finished.
     */
    private void awaitThumbTask() {
        if (thumbTask != null && !thumbTask.isDone() && !thumbTask.isCancelled()) {
            try {
                thumbLoadCancelled = true;
                thumbTask.get();
            } catch (InterruptedException ex) {
                Logger2.d("TimelineView", "Video thumb task interrupted", ex);
            } catch (ExecutionException ex) {
                Logger2.d("TimelineView", "Video thumb task exception", ex);
            }
            thumbLoadCancelled = false;
        }
    }

    /**
     * Bounds value to [min, max]; if min is greater than max the result is min.
     */
    private static long clamp(final long value, final long min, final long max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Picks the drag target from where the finger lands. The left handle is tested first, so it
     * wins if the hit areas overlap, and a touch on either handle runs handleTouchMove at once, so
     * that bound jumps to the finger. For example, at 1 px per dp on a 600 px view with the whole
     * clip selected, the left handle starts at x 14, so x <= 30 grabs it; the right handle starts
     * at 575, so x >= 571 grabs it.
     */
    private void handleTouchDown(final MotionEvent event) {
        final float eventX = event.getX();
        if (isOnLeftHandle(eventX)) {
            touchState = TouchState.MOVING_LEFT;
            notifyTrackingStart(TrackingTarget.LEFT);
            handleTouchMove(event);
        } else if (isOnRightHandle(eventX)) {
            touchState = TouchState.MOVING_RIGHT;
            notifyTrackingStart(TrackingTarget.RIGHT);
            handleTouchMove(event);
        } else if (eventX >= getLeftHandleX() + handleWidth
                && eventX < getRightHandleX()
        ) {
            // A touch between the handles moves the playhead straight to that spot, clamped into
            // the selection, and reports a change only if the value differs.
            touchState = TouchState.MOVING_CURRENT;
            final long newPosition = clamp(getPositionFromX(Math.round(eventX)), leftPosition, rightPosition);
            final boolean positionChanged = newPosition != currentPosition;
            currentPosition = newPosition;
            invalidate();
            notifyTrackingStart(TrackingTarget.CURRENT);

            if (positionChanged) {
                notifyPositionChanged(currentPosition, TrackingTarget.CURRENT);
            }
        }
    }

    private void handleTouchMove(final MotionEvent event) {
        // The selection always keeps at least 300 ms between its bounds.
        switch (touchState) {
            // The left bound may go from 0 to 300 ms before the right bound; the playhead is
            // pushed forward when the bound passes it, but only the left change is reported.
            case MOVING_LEFT: {
                final long newPosition = clamp(getPositionFromX(Math.round(event.getX())), 0, rightPosition - 300);
                final boolean positionChanged = leftPosition != newPosition;
                leftPosition = newPosition;
                currentPosition = Math.max(newPosition, currentPosition);

                if (positionChanged) {
                    notifyPositionChanged(newPosition, TrackingTarget.LEFT);
                }

                // Stops the parent from taking over the gesture, so a horizontal drag keeps
                // reaching this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                break;
            }
            case MOVING_RIGHT: {
                // The right handle subtracts handleInset from the touch x before mapping it; its
                // bound runs from 300 ms after the left bound up to duration, and the playhead is
                // pulled back with it without a separate report.
                final long newPosition = clamp(getPositionFromX(Math.round(event.getX()) - handleInset), leftPosition + 300, duration);
                final boolean positionChanged = rightPosition != newPosition;
                rightPosition = newPosition;
                currentPosition = Math.min(newPosition, currentPosition);
                if (positionChanged) {
                    notifyPositionChanged(newPosition, TrackingTarget.RIGHT);
                }

                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                break;
            }
            case MOVING_CURRENT: {
                final long newPosition = clamp(getPositionFromX(Math.round(event.getX())), leftPosition, rightPosition);
                final boolean positionChanged = currentPosition != newPosition;
                currentPosition = newPosition;
                if (positionChanged) {
                    notifyPositionChanged(newPosition, TrackingTarget.CURRENT);
                }

                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                break;
            }
        }
    }

    /**
     * Left edge of the left handle, which sits just before its position, hence padding minus
     * handleWidth, plus leftOffset. E.g. at 1 px per dp, width 600, duration 8000 and left 2000:
     * 12 + 2 + (int) (552 * 2000 / 8000) = 152.
     */
    private int getLeftHandleX() {
        return (horizontalPadding - handleWidth) + leftOffset + (int) ((float) ((getWidth() - horizontalPadding * 2) * leftPosition) / duration);
    }

    /**
     * Returns without a load when there is no Uri. Width and height are passed in so the worker
     * never reads the view's size.
     */
    private void loadThumbnails(final int width, final int height) {
        if (uri == null) {
            return;
        }

        thumbTask = new FutureTask<>(() -> {
            // Each thumbnail is one eighth of the strip between the paddings and as tall as the
            // space inside the frame stroke and margins; a 600 px view at 1 px per dp gives 552 /
            // 8 = 69 px slices.
            final int thumbHeight = height - strokeWidth * 2 - verticalMargin * 2;
            final int thumbWidth = (width - horizontalPadding * 2) / 8;
            // getFrameAtTime takes microseconds, so the millisecond duration is scaled by 1000 and
            // split into eight steps; an 8000 ms clip gives frames at 0, 1, 2 ... 7 seconds.
            final long step = duration * 1000 / 8;

            synchronized (TimelineView.this) {
                // Old frames are cleared under the lock before any new one is added, so frames of
                // an earlier load are not drawn next to new ones.
                thumbs.clear();
            }

            // The cancel flag is checked before each frame, so awaitThumbTask waits at most for
            // the frame in progress.
            for (int i = 0; i < 8 && !thumbLoadCancelled; ++i) {
                final Bitmap source = retriever.getFrameAtTime(step * i, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                final Bitmap thumb = BitmapUtils.scaleBitmap(source, thumbWidth, thumbHeight, 0, ScaleMode.CENTER_CROP);

                synchronized (TimelineView.this) {
                    thumbs.add(thumb);
                }
                // A redraw after each frame lets the strip fill in as frames arrive;
                // postInvalidate is needed because this runs off the UI thread.
                postInvalidate();
            }
        }, null);

        // thumbTask is kept so that setUri and onSizeChanged can wait for it before starting
        // another load.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(thumbTask);
    }

    private void notifyTrackingStart(final TrackingTarget target) {
        if (trackingListener != null) {
            trackingListener.onTrackingStart(target);
        }
    }

    /**
     * Maps the finished drag to its public target; IDLE throws, so callers check the state first.
     */
    private void notifyTrackingStop(final TouchState touchState) {
        if (trackingListener == null) {
            return;
        }

        switch (touchState) {
            case MOVING_LEFT:
                trackingListener.onTrackingStop(TrackingTarget.LEFT);
                break;
            case MOVING_CURRENT:
                trackingListener.onTrackingStop(TrackingTarget.CURRENT);
                break;
            case MOVING_RIGHT:
                trackingListener.onTrackingStop(TrackingTarget.RIGHT);
                break;
            default:
                throw new IllegalStateException();
        }
    }

    private void notifyPositionChanged(final long position, final TrackingTarget target) {
        if (trackingListener != null) {
            trackingListener.onPositionChanged(position, target);
        }
    }

    /**
     * Pixel x of the playhead's left edge for a position. E.g. at 1 px per dp, width 600 and
     * duration 8000, 4000 ms maps to 22 + (int) (553 * 0.5) = 298.
     */
    private int getPositionX(final long position) {
        return horizontalPadding - leftOffset + (int) ((getWidth() - horizontalPadding * 2 + rightOffset) * ((float) position / duration));
    }

    /**
     * Inverse of getPositionX, rounded to the nearest millisecond: x 298 gives round(8000 * 276 /
     * 553) = 3993, so a round trip can drift by a few milliseconds.
     */
    private int getPositionFromX(final int x) {
        return Math.round(duration * (x - horizontalPadding + leftOffset) / ((float) getWidth() - horizontalPadding * 2 + rightOffset));
    }

    /**
     * Left edge of the right handle, at its position minus rightOffset; with the whole clip
     * selected on a 600 px view at 1 px per dp this is 24 + 552 - 1 = 575.
     */
    private int getRightHandleX() {
        return horizontalPadding + (int) ((float) ((getWidth() - horizontalPadding * 2) * rightPosition) / duration) - rightOffset;
    }

    /**
     * Collects the parts of this view that fall inside the left and right system gesture strips,
     * so drags there reach the handles instead of the system. Rect.intersect trims each rect in
     * place and returns false when there is no overlap, in which case nothing is added.
     */
    private void updateGestureExclusionRects() {
        if (Build.VERSION.SDK_INT < 29 || windowInsets == null) {
            return;
        }

        gestureExclusionRects.clear();

        final Insets insets = windowInsets.getSystemGestureInsets();
        final Rect leftRect = new Rect(getLeft(), getTop(), getRight(), getBottom());
        if (leftRect.intersect(0, getTop(), insets.left, getBottom())) {
            gestureExclusionRects.add(leftRect);
        }

        final int screenRight = getRootView().getRight();
        final Rect rightRect = new Rect(getLeft(), getTop(), getRight(), getBottom());
        if (rightRect.intersect(screenRight - insets.right, getTop(), screenRight, getBottom())) {
            gestureExclusionRects.add(rightRect);
        }
    }

    /**
     * Everything left of the handle's right edge plus touchSlop counts, including the area before
     * the handle.
     */
    private boolean isOnLeftHandle(final float x) {
        return x <= getLeftHandleX() + handleWidth + touchSlop;
    }

    /**
     * Likewise everything from touchSlop before the right handle to the view's right edge counts.
     */
    private boolean isOnRightHandle(final float x) {
        return x >= getRightHandleX() - touchSlop;
    }

    /**
     * Shrinks rightPosition and currentPosition when they exceed the new duration; leftPosition is
     * left as is.
     */
    public void setDuration(final long duration) {
        this.duration = duration;
        if (rightPosition > duration) {
            rightPosition = duration;
        }
        if (currentPosition > duration) {
            currentPosition = duration;
        }
        invalidate();
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public long getLeftPosition() {
        return leftPosition;
    }

    public long getRightPosition() {
        return rightPosition;
    }

    /**
     * Selects the whole clip and moves the playhead to its start without notifying the listener.
     */
    public void reset() {
        leftPosition = 0;
        currentPosition = 0;
        rightPosition = duration;
        invalidate();
    }

    @Override
    public WindowInsets onApplyWindowInsets(final WindowInsets insets) {
        // Kept because updateGestureExclusionRects needs the system gesture insets, also when it
        // runs later from onLayout.
        windowInsets = insets;
        updateGestureExclusionRects();

        return super.onApplyWindowInsets(insets);
    }

    @Override
    protected void onDraw(@NonNull final Canvas canvas) {
        super.onDraw(canvas);

        // Reapplies the exclusion rects on every frame.
        updateGestureExclusion();

        final int top = verticalMargin;
        final int bottom = getHeight() - verticalMargin;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff222222);
        // The dark track is drawn even with no clip; everything after it divides by duration, so
        // drawing stops here while duration is 0.
        canvas.drawRoundRect(trackInset, top, getWidth() - trackInset, bottom, cornerRadius, cornerRadius, paint);
        if (duration == 0) {
            return;
        }

        synchronized (this) {
            // Thumbnails are laid edge to edge from the left padding, each moving x by its own
            // width, under the same lock the worker uses.
            int x = horizontalPadding;
            if (!thumbs.isEmpty()) {
                for (int i = 0; i < thumbs.size(); ++i) {
                    canvas.drawBitmap(thumbs.get(i), x, top + strokeWidth, null);
                    x += thumbs.get(i).getWidth();
                }
            }
        }

        // Translucent black dims the strip outside the selection: from the padding to the left
        // handle, and from the right handle's outer edge to the far padding.
        paint.setColor(0x30000000);
        if (getLeftHandleX() > horizontalPadding) {
            canvas.drawRect(horizontalPadding, top + strokeWidth, getLeftHandleX(), bottom - strokeWidth, paint);
        }

        if (getRightHandleX() < getWidth() - horizontalPadding) {
            canvas.drawRect(getRightHandleX() + handleWidth, top + strokeWidth, getWidth() - horizontalPadding, bottom - strokeWidth, paint);
        }

        paint.setColor(0xffffd200);
        canvas.drawRect(getPositionX(currentPosition), top + strokeWidth, getPositionX(currentPosition) + playheadWidth, bottom - strokeWidth, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0xffffffff);
        // The frame's rectangle is inset by half the stroke width so the whole line falls inside
        // the handles' outer edges.
        canvas.drawRoundRect(getLeftHandleX() + strokeWidth / 2f, top + strokeWidth / 2f,
                getRightHandleX() + handleWidth - strokeWidth / 2f, bottom - strokeWidth / 2f, cornerRadius, cornerRadius, paint);

        paint.setStyle(Paint.Style.FILL);
        // Solid grips of handleGripWidth are filled inside each end of the frame.
        canvas.drawRoundRect(getLeftHandleX() + strokeWidth / 2f, top + strokeWidth / 2f,
                getLeftHandleX() + strokeWidth / 2f + handleGripWidth, bottom - strokeWidth / 2f, cornerRadius, cornerRadius, paint);
        canvas.drawRoundRect(getRightHandleX() + handleWidth - strokeWidth / 2f - handleGripWidth, top + strokeWidth / 2f,
                getRightHandleX() + handleWidth - strokeWidth / 2f, bottom - strokeWidth / 2f, cornerRadius, cornerRadius, paint);

        canvas.drawRect(getLeftHandleX() + handleInset, top + strokeWidth, getLeftHandleX() + handleInset * 2 + lineWidth, bottom - strokeWidth, paint);
        canvas.drawRect(getRightHandleX(), top + strokeWidth, getRightHandleX() + handleGripWidth, bottom - strokeWidth, paint);

        // Short translucent round-capped lines mark the middle of each grip; their ends are pulled
        // in by half the line width so the caps stay within lineHalfHeight of the centre.
        paint.setColor(0x30000000);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(lineWidth);

        canvas.drawLine(getLeftHandleX() + handleInset + lineWidth / 2,
                getHeight() / 2f - lineHalfHeight + lineWidth / 2f,
                getLeftHandleX() + handleInset + lineWidth / 2,
                getHeight() / 2f + lineHalfHeight - lineWidth / 2f,
                paint
        );
        canvas.drawLine(getRightHandleX() + handleInset + lineWidth / 2,
                getHeight() / 2f - lineHalfHeight + lineWidth / 2f,
                getRightHandleX() + handleInset + lineWidth / 2,
                getHeight() / 2f + lineHalfHeight - lineWidth / 2f,
                paint
        );
        // The paint is shared by every draw, so the cap goes back to BUTT for the next pass.
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        // Bounds may have moved, so the exclusion rects are rebuilt and reapplied.
        updateGestureExclusionRects();
        updateGestureExclusion();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Asks for room for eight 30 dp thumbnails plus both paddings, and a 36 dp thumbnail
        // height plus strokes and margins; resolveSizeAndState lets the parent's spec override
        // that.
        final int width = dpToPxRounded(30) * 8 + horizontalPadding * 2;
        final int height = dpToPxRounded(36) + strokeWidth * 2 + verticalMargin * 2;

        setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 1), resolveSizeAndState(height, heightMeasureSpec, 1));
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Thumbnail size follows the view size, so the running load is stopped and a new one
        // started for the new dimensions.
        awaitThumbTask();
        loadThumbnails(w, h);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // With no clip the view declines the gesture, so the touches can go elsewhere.
        if (duration == 0) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are only followed when the pointer at the action index has id 0.
                if (event.getPointerId(event.getActionIndex()) != 0) {
                    return true;
                }
                handleTouchMove(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // notifyTrackingStop throws for IDLE, so it is only called when a drag was
                // started.
                if (touchState != TouchState.IDLE) {
                    notifyTrackingStop(touchState);
                }
                touchState = TouchState.IDLE;
                return true;
        }
        // Other actions are consumed as well.
        return true;
    }

    /**
     * Throws unless position lies within the selection; the listener is not called.
     */
    public void setCurrentPosition(final long position) {
        if (position < leftPosition || position > rightPosition) {
            throw new IllegalArgumentException("Position should be within selection bounds");
        }

        currentPosition = position;
        invalidate();
    }

    /**
     * Accepts only [0, currentPosition]; rightPosition is not checked.
     */
    public void setLeftPosition(final long position) {
        if (position < 0 || position > currentPosition) {
            throw new IllegalArgumentException("Left bound should be within [0;current]");
        }

        leftPosition = position;
        invalidate();
    }

    /**
     * Only the lower limit is checked; values past duration are capped at duration rather than
     * rejected.
     */
    public void setRightPosition(final long position) {
        if (position < currentPosition) {
            throw new IllegalArgumentException("Right bound should be greater or equal current position");
        }

        rightPosition = position > duration ? duration : position;
        invalidate();
    }

    public void setTrackingListener(final TrackingListener listener) {
        trackingListener = listener;
    }

    public void setUri(final Uri uri) {
        // Waits for any running load because the retriever's data source is about to change.
        awaitThumbTask();

        this.uri = uri;
        if (uri == null) {
            // With no Uri the cached bitmaps are recycled and dropped under the lock, and duration
            // 0 turns off drawing past the background and touch handling.
            synchronized (this) {
                for (Bitmap bitmap : thumbs) {
                    bitmap.recycle();
                }
                thumbs.clear();
            }
            duration = 0;
            return;
        }

        retriever.setDataSource(getContext(), this.uri);
        // METADATA_KEY_DURATION comes back as a string of milliseconds, parsed here as an int.
        duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

        // A new clip starts fully selected with the playhead at 0.
        leftPosition = 0;
        currentPosition = 0;
        rightPosition = duration;
        invalidate();

        // Before the first layout the size is 0; onSizeChanged starts the load then.
        if (getWidth() != 0 && getHeight() != 0) {
            loadThumbnails(getWidth(), getHeight());
        }
    }
}
