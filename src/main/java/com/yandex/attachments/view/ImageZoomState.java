/*
 * Tracks the pan and zoom of an image drawn inside a view rectangle and turns that state into a
 * drawing matrix. A base scale fits the whole image into the view, and an extra zoom multiplies
 * it. Their product, together with a top-left translation, fixes where getImageRect and
 * applyToMatrix place the image. fitToBounds recomputes the base scale, clamps the extra zoom and
 * repositions the image; drag and scaleBy then move or zoom it from that state. Snapshots keep the
 * absolute scale, so restore can convert it against the current base scale.
 */
package com.yandex.attachments.view;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import debug.Assertions;
import app.ui.util.FloatUtils;

public class ImageZoomState {

    /**
     * Scratch rectangle reused by getImageRect, so each call overwrites the result a previous
     * caller received; the copy constructor skips it because it is recomputed on demand.
     */
    private final RectF imageRect = new RectF();

    /**
     * Width and height of the actual image
     */
    private final PointF mImgSize = new PointF();

    /**
     * Left and top of the actual image
     */
    private final PointF mImgTrans = new PointF();
    /**
     * Pivot that scaleBy keeps fixed on screen while zooming.
     */
    private final PointF mViewCenter = new PointF();
    /**
     * Last pointer position; drag measures its delta from here and then updates it, so
     * setLastTouch must run when a new gesture starts or the first step jumps from the old point.
     */
    private final PointF mLastTouch = new PointF();

    /**
     * Controls the extra zoom
     */
    private float mExtraZoom = 1;

    /**
     * The minimum zoom to center and fit a view
     */
    private float mBaseScale;

    ImageZoomState(final ImageZoomState other) {
        mViewCenter.set(other.mViewCenter);
        mLastTouch.set(other.mLastTouch);
        mImgSize.set(other.mImgSize);
        mImgTrans.set(other.mImgTrans);
        mExtraZoom = other.mExtraZoom;
        mBaseScale = other.mBaseScale;
    }

    /**
     * Requires a positive image size; the translation starts at zero, and fitToBounds then sets
     * the base scale, clamps the zoom and positions the image.
     */
    ImageZoomState(final RectF imgRect, final RectF viewRect) {
        Assertions.checkArgument(imgRect.height() > 0);
        Assertions.checkArgument(imgRect.width() > 0);
        mViewCenter.set(viewRect.centerX(), viewRect.centerY());
        mLastTouch.set(mViewCenter);
        mImgSize.set(imgRect.width(), imgRect.height());
        fitToBounds(viewRect);
    }

    private float limitScale(float scale, float maxValue) {
        // Returns the current extra zoom unless it would push size past maxValue, and otherwise
        // the zoom that reaches it exactly: size 800, max 1600 and extra zoom 3 give 1600 / 800 =
        // 2.
        return mExtraZoom * scale > maxValue ? maxValue / scale : mExtraZoom;
    }

    /**
     * On each axis, an image larger than the view moves only to close a gap at one edge, so view
     * 0..800 and image 100..1100 give dx = -100; a smaller image is centred.
     */
    private void keepInside(RectF viewRect) {
        //keep image in on screen
        float dx = 0, dy = 0;
        RectF imgRect = getImageRect();

        if (imgRect.width() > viewRect.width()) {
            if (imgRect.right < viewRect.right) {
                Assertions.checkState(imgRect.left < viewRect.left);
                dx = viewRect.right - imgRect.right;
            } else if (imgRect.left > viewRect.left) {
                dx = viewRect.left - imgRect.left;
            }
        } else {
            dx = viewRect.centerX() - imgRect.centerX();
        }

        if (imgRect.height() > viewRect.height()) {
            if (imgRect.bottom < viewRect.bottom) {
                Assertions.checkState(imgRect.top < viewRect.top);
                dy = viewRect.bottom - imgRect.bottom;
            } else if (imgRect.top > viewRect.top) {
                dy = viewRect.top - imgRect.top;
            }
        } else {
            dy = viewRect.centerY() - imgRect.centerY();
        }

        translate(dx, dy);

    }

    public final void fitToBounds(RectF viewRect) {
        if (!(mImgSize.x > 0) || !(mImgSize.y > 0)) {
            Assertions.fail("Invalid bounds dimensions");
        }

        // never go below the base fit
        if (mExtraZoom < 1) {
            mExtraZoom = 1;
        }

        // Worked case: a 400x200 image in an 800x800 view is wider than tall, so the base scale is
        // 800 / 400 = 2, its 400 height fits, and an extra zoom of 1 stays 1.
        float extraZoom;
        // calculate expand (fill screen in _at_least_ one direction)
        if ((mImgSize.x / mImgSize.y) > 1) {
            mBaseScale = viewRect.width() / mImgSize.x;
            // check if too big for screen
            if (mImgSize.y * mBaseScale > viewRect.height()) {
                mBaseScale *= viewRect.height() / (mImgSize.y * mBaseScale);
            }

            // limit extra zoom so the image is at most twice the view size
            extraZoom = limitScale(mImgSize.x * mBaseScale, 2 * viewRect.width());

        } else {
            mBaseScale = viewRect.height() / mImgSize.y;
            // check if too big for screen
            if (mImgSize.x * mBaseScale > viewRect.width()) {
                mBaseScale *= viewRect.width() / (mImgSize.x * mBaseScale);
            }

            // limit extra zoom so the image is at most twice the view size
            extraZoom = limitScale(mImgSize.y * mBaseScale, 2 * viewRect.height());
        }

        // limit the extra zoom
        if (extraZoom < 0.25f) {
            extraZoom = 0.25f;
        } else if (extraZoom > 2.0f) {
            extraZoom = 2.0f;
        }

        // Dividing by the current extra zoom leaves mExtraZoom equal to extraZoom, pivoting about
        // the view center; keepInside has to run after this because scaling moves the edges.
        scaleBy(extraZoom / mExtraZoom);
        keepInside(viewRect);
    }

    /**
     * Moves the image by the pointer delta without clamping it. When zoomed, an axis whose image
     * edge already shows a gap moves at 0.3 of the delta; an unzoomed image is damped on both
     * axes.
     */
    public void drag(float x, float y, RectF viewRect) {
        float dx = x - mLastTouch.x;
        float dy = y - mLastTouch.y;

        final float velocityFriction = 0.3f;
        if (mExtraZoom > 1) {
            RectF imgRect = getImageRect();

            if (imgRect.left > viewRect.left || imgRect.right < viewRect.right) {
                dx *= velocityFriction;
            }

            if (imgRect.top > viewRect.top || imgRect.bottom < viewRect.bottom) {
                dy *= velocityFriction;
            }
        } else {
            dx *= velocityFriction;
            dy *= velocityFriction;
        }
        mImgTrans.offset(dx, dy);
        mLastTouch.set(x, y);
    }

    /**
     * Bounds of the image in view coordinates
     *
     * @return The image rect.
     */
    public RectF getImageRect() {
        // The size is the image size times the base and extra zoom, and the origin is the
        // translation, which matches applyToMatrix.
        float scale = zoom();
        float width = scale * mImgSize.x;
        float height = scale * mImgSize.y;
        float left = mImgTrans.x;
        float top = mImgTrans.y;
        imageRect.set(left, top, left + width, top + height);
        return imageRect;
    }

    public ZoomSnapshot toSnapshot() {
        // Stores the absolute scale rather than the extra zoom, so restore can turn it back into
        // an extra zoom against whatever base scale is current.
        return new ZoomSnapshot(zoom(), mImgTrans.x, mImgTrans.y);
    }

    public float getZoom() {
        return mExtraZoom;
    }

    public boolean isZoomed() {
        // Compares the extra zoom, not the absolute scale, against 1 with a 0.001 tolerance, so an
        // image at its base fit counts as unzoomed.
        return !FloatUtils.nearlyEqual(getZoom(), 1.0f, 0.001f);
    }

    public void setLastTouch(float x, float y) {
        mLastTouch.set(x, y);
    }

    public void restore(ZoomSnapshot snapshot) {
        if (mBaseScale > 0) {
            // Snapshot scale 4 with base scale 2 gives extra zoom 2; the snapshot's centerX and
            // centerY go straight back into the top-left translation.
            mExtraZoom = snapshot.scale / mBaseScale;
            mImgTrans.set(snapshot.centerX, snapshot.centerY);
            return;
        }
        Assertions.fail("mScale <= 0");
    }

    public void setViewCenter(float x, float y) {
        mViewCenter.set(x, y);
    }

    /**
     * Sets the transformation matrix
     *
     * @param outMatrix Matrix to fill out.
     */
    public void applyToMatrix(Matrix outMatrix) {
        // Scale is applied before translation, so image point (x, y) lands at (x * zoom + tx, y *
        // zoom + ty).
        final float scale = zoom();
        outMatrix.setScale(scale, scale);
        outMatrix.postTranslate(mImgTrans.x, mImgTrans.y);
    }

    private float zoom() {
        return mBaseScale * mExtraZoom;
    }

    public void translate(float dx, float dy) {
        mImgTrans.offset(dx, dy);
    }

    public void scaleBy(float scale) {
        // The translation is remapped so the image point under mViewCenter stays put: center 100,
        // translation 50 and scale 2 give a new translation of 100 - 100 = 0.
        mExtraZoom *= scale;

        //  Zooms keeping the view center fixed
        float dx = (mViewCenter.x - mImgTrans.x) * scale;
        float dy = (mViewCenter.y - mImgTrans.y) * scale;
        mImgTrans.set(mViewCenter.x - dx, mViewCenter.y - dy);
    }

    /**
     * Holds the absolute scale and the translation captured by toSnapshot for restore; its fields
     * are public and mutable.
     */
    static class ZoomSnapshot {
        public float scale, centerX, centerY;

        ZoomSnapshot(final float scale, final float centerX, final float centerY) {
            this.scale = scale;
            this.centerX = centerX;
            this.centerY = centerY;
        }

        /**
         * Compares each of the three fields with an absolute tolerance of 0.001.
         */
        boolean approxEquals(ZoomSnapshot other) {
            return FloatUtils.nearlyEqual(scale, other.scale, 0.001f)
                && FloatUtils.nearlyEqual(centerX, other.centerX, 0.001f)
                && FloatUtils.nearlyEqual(centerY, other.centerY, 0.001f);
        }
    }
}
