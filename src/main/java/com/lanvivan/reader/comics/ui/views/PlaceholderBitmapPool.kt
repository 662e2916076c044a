package com.lanvivan.reader.comics.ui.views

import android.graphics.Bitmap

/**
 * Empty bitmaps of a page's shape (height to width ratio), shown while the page's image loads;
 * one bitmap per ratio is kept and shared until [clear].
 */
class PlaceholderBitmapPool {

    private val bitmaps = HashMap<Double, Bitmap>()

    @Synchronized
    fun getOrCreateBitmap(ratio: Double): Bitmap = bitmaps.getOrPut(ratio) {
        val height = if (ratio > 0.0) (WIDTH * ratio).toInt().coerceAtLeast(1) else WIDTH
        Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ALPHA_8)
    }

    @Synchronized
    fun clear() {
        bitmaps.clear()
    }

    private companion object {
        const val WIDTH = 64
    }
}
