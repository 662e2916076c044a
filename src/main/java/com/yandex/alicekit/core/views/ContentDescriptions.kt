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

/** [setContentDescriptionRes] for callers that name the view as an argument. */
object ViewDescriptions {
    @JvmStatic
    fun setDescription(view: View, @StringRes res: Int) = view.setContentDescriptionRes(res)
}
