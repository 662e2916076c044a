package com.yandex.plus.home.common.utils

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.support.inflate

/**
 * View helpers the payment views call from their constructors.
 */
public object ViewUtils {

    /** Inflates [layoutRes] into [parent], attached to it; returns the inflated root. */
    @JvmStatic
    public fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): View = parent.inflate(layoutRes)
}
