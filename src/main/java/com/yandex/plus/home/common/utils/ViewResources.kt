package com.yandex.plus.home.common.utils

import android.view.View
import androidx.annotation.DimenRes

/** The dimension [res] of this view's resources, rounded to whole pixels. */
public fun View.getDimenPixelSize(@DimenRes res: Int): Int = resources.getDimensionPixelSize(res)
