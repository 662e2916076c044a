/*
 * Builds the pair of range handles used by the range bar. loadThumbs decodes a left and a right
 * bitmap, tags them with indexes 0 and 1, and caches each bitmap's pixel size through setBitmap.
 * Callers then keep each thumb's offset and min/max values through the public setters. The static
 * size helpers read only the first thumb of a list.
 */
package com.yandex.videoeditor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.List;
import java.util.Vector;

public class Thumb {

    private float offset;
    private int width;
    private int height;
    private int index;
    /**
     * Both bounds start at zero and stay there until a caller sets them.
     */
    private float maxValue = 0;
    private float minValue = 0;
    private Bitmap bitmap;

    private Thumb() {
    }

    private int getHeight() {
        return height;
    }

    /**
     * Reads only the first element, so an empty list throws IndexOutOfBoundsException.
     */
    public static int getThumbHeight(final List<Thumb> thumbs) {
        return thumbs.get(0).getHeight();
    }

    public static int getThumbWidth(final List<Thumb> thumbs) {
        return thumbs.get(0).getWidth();
    }

    /**
     * Loads the left and right thumbs, each tagged with its index.
     *
     * @param resources Resources used to load the bitmaps
     * @return List loaded with the left and right thumb objects
     */
    public static List<Thumb> loadThumbs(Resources resources) {
        final List<Thumb> thumbs = new Vector<>();
        // Builds exactly two thumbs: index 0 gets the left image and index 1 the right image, so a
        // thumb's index tells which handle it is.
        for (int i = 0; i < 2; i++) {
            Thumb th = new Thumb();
            th.setIndex(i);
            if (i == 0) {
                th.setBitmap(BitmapFactory.decodeResource(resources,
                        R.drawable.select_thumb_left));
            } else {
                th.setBitmap(BitmapFactory.decodeResource(resources,
                        R.drawable.select_thumb_right));
            }
            thumbs.add(th);
        }
        return thumbs;
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Width and height are copied once here, so getWidth and getThumbHeight report the size of
        // the bitmap that was set.
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float max) {
        this.maxValue = max;
    }

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float min) {
        this.minValue = min;
    }

    public float getOffset() {
        return offset;
    }

    public int getIndex() {
        return index;
    }

    private void setIndex(int index) {
        this.index = index;
    }

    public int getWidth() {
        return width;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
