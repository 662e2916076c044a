package com.yandex.alicekit.core.views

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * The lifecycle a view lives in (that of the screen holding it) and a screen's coroutine scope.
 */
object ViewLifecycle {

    /** The lifecycle owner of the screen that holds the view; the view must be attached to it. */
    @JvmStatic
    fun owner(view: View): LifecycleOwner = checkNotNull(view.findViewTreeLifecycleOwner())

    @JvmStatic
    fun coroutineScope(activity: LifecycleOwner): CoroutineScope = activity.lifecycleScope

    @JvmStatic
    fun scopeOf(activity: LifecycleOwner): CoroutineScope = activity.lifecycleScope
}
