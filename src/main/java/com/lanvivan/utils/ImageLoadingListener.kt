/*
 * Adapts Universal Image Loader callbacks to two lambdas: one receives the loaded bitmap and the
 * other, which is optional, reports failure.
 */
package com.lanvivan.utils

import android.graphics.Bitmap
import android.view.View

import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

class ImageLoadingListener(
    private val onLoadedAction: (bitmap: Bitmap) -> Unit,
    private val onFailedAction: (() -> Unit)?,
) : SimpleImageLoadingListener() {

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        // A completion that carries no bitmap counts as a failure. The elvis branch runs only when
        // loadedImage is null, because let returns the Unit result of onLoadedAction.
        loadedImage?.let { onLoadedAction(loadedImage) } ?: onFailedAction?.invoke()
    }

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
        onFailedAction?.invoke()
    }
}
