/*
 * True only for landscape orientation, so portrait and undefined orientation both give false.
 */
package app.imageloader

import android.content.res.Configuration

val Configuration.isLandscape get() = orientation == Configuration.ORIENTATION_LANDSCAPE
