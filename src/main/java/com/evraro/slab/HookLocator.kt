/*
 * Finds the Activity behind a context and reuses or installs per-activity helpers: a tagged
 * HookFragment and a zero-sized WindowEventsHook view. hookOf caches the hook on the asking view's
 * tag, so later lookups for that view skip the activity search. Keeping the hook as a view with a
 * fixed id in the activity content lets every view in that activity share one hook.
 */
package com.evraro.slab

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.yandex.passport.evraro.slab.R

internal object HookLocator {
    fun findOrCreateHookFragment(context: Context): HookFragment {
        val activity = findActivity(context)
        // Throws IllegalStateException when the unwrapped activity is not a FragmentActivity.
        check(activity is FragmentActivity) { "not a fragment activity" }

        var hookFragment: HookFragment? = null
        val fragmentManager = activity.supportFragmentManager
        val foundFragment = fragmentManager.findFragmentByTag("bricks_hook_fragment")
        if (foundFragment is HookFragment) {
            hookFragment = foundFragment
        }

        if (hookFragment == null) {
            hookFragment = HookFragment()
            fragmentManager.beginTransaction().add(hookFragment, "bricks_hook_fragment")
                .commit()
        }

        return hookFragment
    }

    /**
     * Unwraps ContextWrapper base contexts until an Activity is found; a null context or any other
     * kind of context throws IllegalArgumentException.
     */
    fun findActivity(context: Context?): Activity= when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> throw IllegalArgumentException("Unsupported context $context")
    }

    fun hookOf(someView: View): WindowEventsHook {
        val view = someView
        val hook = view.getTag(R.id.slab_window_events_hook_view)
        return (hook as? WindowEventsHook) ?: run {
            val activity = findActivity(view.context)
            val findOrCreateHook = findOrCreateHook(activity)
            view.setTag(R.id.slab_window_events_hook_view, findOrCreateHook)
            findOrCreateHook
        }
    }

    private fun findOrCreateHook(activity: Activity): WindowEventsHook {
        val viewId = R.id.slab_window_events_hook_view
        // The same resource id is the tag key and the hook view's id, so findViewById finds a hook
        // added by an earlier call.
        val hook: WindowEventsHook? = activity.findViewById(viewId)
        return hook ?: run {
            // Zero-sized view added to the activity content only to receive window events
            val hookView = WindowEventsHook(activity)
            hookView.id = viewId
            val layoutParams =
                FrameLayout.LayoutParams(0, 0)
            activity.addContentView(hookView, layoutParams)
            hookView
        }
    }
}
