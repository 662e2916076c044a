package com.lanvivan.app.audio2.browser

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat
import androidx.annotation.DrawableRes
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.media.utils.MediaConstants

/**
 * The authority is hard-coded rather than taken from the context, so the URI is only valid when
 * the resource lives in that package.
 */
fun Context.getResourceUri(@DrawableRes resId: Int): Uri {
    val resources = resources
    return (
        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
            "ru.plus.lanvivan" + '/' + "drawable" + '/' +
            resources.getResourceEntryName(resId)
        ).toUri()
}

/**
 * Makes the children of this browsable item show as category list items.
 */
fun MediaDescriptionCompat.Builder.applyListStyle() {
    // Replaces the builder's extras, so any extras set earlier are lost and the two style helpers
    // override each other.
    this.setExtras(
        bundleOf((MediaConstants.DESCRIPTION_EXTRAS_KEY_CONTENT_STYLE_BROWSABLE to MediaConstants.DESCRIPTION_EXTRAS_VALUE_CONTENT_STYLE_CATEGORY_LIST_ITEM))
    )
}

/**
 * Makes the children of this browsable item show as grid items.
 */
fun MediaDescriptionCompat.Builder.applyGridStyle() {
    this.setExtras(
        bundleOf((MediaConstants.DESCRIPTION_EXTRAS_KEY_CONTENT_STYLE_BROWSABLE to MediaConstants.DESCRIPTION_EXTRAS_VALUE_CONTENT_STYLE_GRID_ITEM))
    )
}
