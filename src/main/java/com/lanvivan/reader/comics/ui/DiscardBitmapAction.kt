/*
 * Bitmap callback that calls ignoreResult and leaves the given bitmap unused.
 */
package com.lanvivan.reader.comics.ui

import android.graphics.Bitmap
import util.doNothing as ignoreResult

internal object DiscardBitmapAction : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        ignoreResult()
    }
}
