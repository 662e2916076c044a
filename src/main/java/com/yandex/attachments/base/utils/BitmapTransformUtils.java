/*
 * Renders an edited copy of a bitmap. One Matrix first undoes the EXIF orientation and any flip,
 * then applies the user's scale, rotation and offsets, and the result is drawn into a new bitmap
 * cut to the crop rectangle. The crop, offsets and scale are in units of fileInfo.width, so the
 * bitmap, which may be a smaller decode, is first mapped into those units.
 */
package com.yandex.attachments.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.yandex.attachments.base.FileInfo;

public class BitmapTransformUtils {
    private BitmapTransformUtils() {}

    public static Bitmap transformBitmap(FileInfo fileInfo, Bitmap originalBitmap, RectF cropRect, float x, float y,
                                         float angle, float scale, int orientation, boolean horizontalFlip, boolean verticalFlip) {
        final boolean isOrientation90or270 = orientation == 90 || orientation == 270;
        // Converts bitmap pixels into fileInfo units along the upright width; with orientation 90
        // or 270 that width is the bitmap's height, e.g. a fileInfo width of 4000 over a
        // 1000-pixel side gives 4.
        float resizeRatio = (float) fileInfo.width / (isOrientation90or270 ? originalBitmap.getHeight() : originalBitmap.getWidth());
        final RectF newCropRect = new RectF(cropRect);
        float newScale = scale;
        float newTranslateX = x;
        float newTranslateY = y;
        if (resizeRatio * scale < 1.0f) {
            // Draw at scale 1 and enlarge the crop area instead of downscaling the bitmap
            final float k = 1.0f / resizeRatio / scale;
            // Example: a ratio of 0.5 and a scale of 1 give k = 2, so the final draw scale is 1
            // and a 100x100 crop becomes a 200x200 output.
            resizeRatio = k;
            newScale = 1.0f / k;
            newCropRect.set(newCropRect.left * k, newCropRect.top * k, newCropRect.right * k, newCropRect.bottom * k);
            newTranslateX *= k;
            newTranslateY *= k;
        }
        final Bitmap transformedBitmap = Bitmap.createBitmap(Math.round(newCropRect.width()), Math.round(newCropRect.height()), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(transformedBitmap);
        final Matrix concat = new Matrix();
        concat.setScale(newScale * resizeRatio, newScale * resizeRatio);
        concat.postRotate(angle);
        concat.postTranslate(newTranslateX, newTranslateY);
        // Shifting by the crop's top-left puts that corner at output (0,0); anything outside the
        // crop falls off the canvas.
        concat.postTranslate(-newCropRect.left, -newCropRect.top);
        final Matrix exif = new Matrix();
        exif.setRotate(orientation);
        if (orientation == 90) {
            // Each translate brings the rotated image back to non-negative coordinates: rotating
            // 90 degrees maps x to -y, so the image spans -height..0 until it is shifted by the
            // height.
            exif.postTranslate(originalBitmap.getHeight(), 0);
        } else if (orientation == 180) {
            exif.postTranslate(originalBitmap.getWidth(), originalBitmap.getHeight());
        } else if (orientation == 270) {
            exif.postTranslate(0, originalBitmap.getWidth());
        }
        // Only one flip applies, and horizontal wins if both are set; the pre-operations act on
        // source pixels before the rotation and mirror them inside the bitmap's own bounds.
        if (horizontalFlip) {
            exif.preTranslate(originalBitmap.getWidth(), 0);
            exif.preScale(-1.0f, 1.0f);
        } else if (verticalFlip) {
            exif.preTranslate(0, originalBitmap.getHeight());
            exif.preScale(1.0f, -1.0f);
        }
        // preConcat makes the orientation and flip act on source points first, before scale,
        // rotation and offsets.
        concat.preConcat(exif);
        canvas.drawBitmap(originalBitmap, concat, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return transformedBitmap;
    }
}
