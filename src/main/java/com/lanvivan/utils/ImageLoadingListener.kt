package com.lanvivan.utils

import imageloading.BaseImageLoadingListener

import android.graphics.Bitmap
import android.view.View

import com.nostra13.universalimageloader.core.assist.FailReason

class ImageLoadingListener(
    private val onLoadedAction: (bitmap: Bitmap) -> Unit,
    private val onFailedAction: (() -> Unit)?,
) : BaseImageLoadingListener() {

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        // A completed load with no bitmap is treated as a failure, so callers always get one of
        // the two callbacks or none if onFailedAction is null.
        loadedImage?.let { onLoadedAction(loadedImage) } ?: onFailedAction?.invoke()
    }

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
        onFailedAction?.invoke()
    }
}
