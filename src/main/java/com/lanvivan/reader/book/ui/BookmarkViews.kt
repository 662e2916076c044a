/*
 * Bundles the bottom and right bookmark and glasses icons with the web view wrapper as one value.
 */
package com.lanvivan.reader.book.ui

import android.view.View
import android.widget.ImageView

internal data class BookmarkViews(
    val bottomBookmark: ImageView,
    val bottomGlasses: ImageView,
    val rightBookmark: ImageView,
    val rightGlasses: ImageView,
    val webViewWrapper: View,
)
