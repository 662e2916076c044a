package com.yandex.alicekit.core.views

import android.view.View
import androidx.annotation.StringRes

/**
 * Sets the view's content description from a string resource. Written from its caller (the user list's selection
 * icons).
 */
fun View.setContentDescriptionRes(@StringRes res: Int) {
    contentDescription = resources.getString(res)
}
