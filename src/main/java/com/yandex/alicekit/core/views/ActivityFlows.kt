package com.yandex.alicekit.core.views

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope of a screen's lifecycle (its lifecycleScope): work launched in it is
 * cancelled when the screen is destroyed.
 */
object ActivityFlows {

    @JvmStatic
    fun coroutineScope(activity: LifecycleOwner): CoroutineScope = activity.lifecycleScope

    @JvmStatic
    fun scopeOf(activity: LifecycleOwner): CoroutineScope = activity.lifecycleScope

    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
