/*
 * Maps the c_2 overrides to two lambdas: b always runs onFailed, while c hands a non-null bitmap
 * to onLoadedAction and treats null as failure. A null onFailed ignores failures.
 */
package com.lanvivan.utils

import Ok.c_2
import android.graphics.Bitmap
import android.view.View
import com.nostra13.universalimageloader.core.assist.FailReason

class ImageLoadListener(
    private val onLoadedAction: (bitmap: Bitmap) -> Unit,
    private val onFailed: (() -> Unit)?,
) : c_2() {

    override fun b(imageUri: String?, view: View?, failReason: FailReason?) {
        onFailed?.invoke()
    }

    override fun c(imageUri: String?, view: View?, bitmap: Bitmap?) {
        if (bitmap != null) {
            onLoadedAction(bitmap)
        } else {
            onFailed?.invoke()
        }
    }
}
