/*
 * Turns a drawable resource into a Coil image, or null when it cannot be loaded.
 */
package com.lanvivan.utils

import android.content.Context
import coil3.asImage
import androidx.appcompat.content.res.AppCompatResources

fun Context.getCoilImage(resourceId: Int) = AppCompatResources
    .getDrawable(this, resourceId)
    ?.asImage()
