package com.lanvivan.utils

import android.content.Context
import coil3.asImage
import h.a_2

/**
 * Returns null when the resource cannot be loaded as a drawable.
 */
fun Context.getCoilImage(resourceId: Int) = a_2
    .b(this, resourceId)
    ?.asImage()
