/*
 * Shows a cropped preview of an image in a zoomable view while the crop bounds change, and returns
 * to the full bitmap when the crop is reset. onBoundsChanged and setBitmap store their inputs.
 * Once both a bitmap and a new rect exist, a crop is queued on AsyncTask's thread pool, and the
 * result is posted through MainExecutors' handler. A generation counter lets only the newest
 * queued request run, and a lock on the controller serializes crops. setImageView must be called
 * first; setBitmap, onReady and any crop request otherwise fail an assertion and return.
 */
package com.yandex.attachments.imageviewer;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.base.utils.BitmapTransformUtils;
import com.yandex.attachments.view.ZoomableImageView;

import debug.Assertions;
import app.ui.util.MainExecutors;
import video.FrameCallback;

class CropPreviewController implements FrameCallback {
    private final FileInfo fileInfo;
    private Bitmap bitmap;
    private RectF cropRect;
    private float rotation;
    private float scale;
    private float translateX;
    private float translateY;
    private ZoomableImageView imageView;
    private boolean isTransformed;
    /**
     * Incremented by each crop request and read by pool threads, hence volatile; a queued task
     * whose captured value no longer matches is stale.
     */
    private volatile int cropGeneration;
    /**
     * A snapshot of isTransformed taken at request time, written under the lock just before
     * cropBitmap reads it.
     */
    private boolean cropTransformed;

    CropPreviewController(final FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    // Scales a rect given in original file coordinates to the actual bitmap size.
    private RectF scaleRect(final RectF rectF, final int width, final int height) {
        // When the bitmap already has the file's size, the rect is returned as is, with no
        // rounding.
        if (width == fileInfo.width && height == fileInfo.height) {
            return rectF;
        } else {
            // Only the width ratio is used, so one factor scales both axes; for example, file
            // width 4000 and bitmap width 1000 give 0.25, mapping left 400 to 100.
            final float ratio = width / (float) fileInfo.width;
            return new RectF(Math.round(rectF.left * ratio), Math.round(rectF.top * ratio), Math.round(rectF.right * ratio), Math.round(rectF.bottom * ratio));
        }
    }

    private void cropInBackground(final Bitmap bitmap, final RectF rectF, final float rotation, final float scale,
                                  final float tx, final float ty) {
        if (imageView == null) {
            Assertions.fail("Crop set for null image view");
            return;
        }
        // Clears the view while the crop is computed, so an outdated image is not shown with the
        // new bounds.
        imageView.setImageDrawable(null);
        final int generation = ++cropGeneration;
        // Captured now, because isTransformed may change before the task runs.
        final boolean transformed = isTransformed;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            // Holding the controller's lock keeps the generation check, the cropTransformed write
            // and the crop itself together, one task at a time.
            synchronized (this) {
                // A newer request was made after this one was queued, so this one is dropped and
                // only the latest bounds are cropped.
                if (generation != cropGeneration) {
                    return;
                }
                cropTransformed = transformed;
                cropBitmap(bitmap, rectF, rotation, scale, tx, ty);
            }
        });
    }

    /**
     * Runs on a pool thread. It either applies the full rotation, scale and translation transform,
     * or copies the scaled sub-rect out of the bitmap.
     */
    private synchronized void cropBitmap(final Bitmap bitmap, final RectF rectF, final float rotation, final float scale,
                                         final float tx, final float ty) {
        final Bitmap croppedBitmap;
        if (cropTransformed) {
            croppedBitmap = BitmapTransformUtils.transformBitmap(fileInfo, bitmap, rectF, rotation, scale, tx, ty, 0, false, false);
        } else {
            final RectF scaledRect = scaleRect(rectF, bitmap.getWidth(), bitmap.getHeight());
            final int width = Math.round(scaledRect.width());
            final int height = Math.round(scaledRect.height());
            croppedBitmap = Bitmap.createBitmap(bitmap, Math.round(scaledRect.left), Math.round(scaledRect.top), width, height);
        }
        MainExecutors.getHandler().post(() -> {
            // The result is dropped if onReady has cleared the crop or there is no view to show it
            // in.
            if (cropRect != null && imageView != null) {
                imageView.setImageBitmap(croppedBitmap);
            }
        });
    }

    @Override
    public void onReady() {
        if (imageView == null) {
            Assertions.fail("Crop reset for null image view");
            return;
        }
        // Clearing cropRect makes later setBitmap calls show the whole bitmap and stops late crop
        // results from being displayed.
        cropRect = null;
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onBoundsChanged(final RectF rectF, final float rotation, final float scale, final float tx, final float ty, final boolean isTransformed) {
        // A null previous rect never equals the new one, so the first bounds always count as
        // changed.
        final boolean sameBounds = rectF.equals(cropRect);
        cropRect = rectF;
        this.rotation = rotation;
        this.scale = scale;
        translateX = tx;
        translateY = ty;
        this.isTransformed = isTransformed;
        // A change only in rotation, scale or translation with the same rect is stored but does
        // not start a new crop.
        if (bitmap != null && !sameBounds) {
            cropInBackground(bitmap, cropRect, this.rotation, this.scale, translateX, translateY);
        }
    }

    void setBitmap(final Bitmap bitmap) {
        if (imageView == null) {
            Assertions.fail("Setting bitmap for null imageview");
            return;
        }
        this.bitmap = bitmap;
        // Without crop bounds the bitmap is shown whole; otherwise it is cropped with the last
        // stored bounds and transform.
        if (cropRect == null) {
            imageView.setImageBitmap(this.bitmap);
        } else {
            cropInBackground(this.bitmap, cropRect, rotation, scale, translateX, translateY);
        }
    }

    void setImageView(final ZoomableImageView imageView) {
        this.imageView = imageView;
    }
}
