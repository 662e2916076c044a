/*
 * Picks the window decor view that overlays should attach to and tells registered callbacks when
 * that view goes away. getDecorView follows the last entry of each fragment manager's z0 result
 * down to the deepest fragment. If that fragment is a DialogFragment it returns the dialog
 * window's decor view, otherwise the host activity's. Detach callbacks are grouped by the id of
 * the decor view that was current when they were added. A LifecycleObserver on the activity or on
 * a dialog fragment fires DETACH for its id on onDestroy.
 */
package flex.feature.flexoverlaycontroller.decorviewprovider

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.Collections
import java.util.WeakHashMap
import logging.Logger

internal class DecorViewProviderImpl(
    activity: Activity,
    lifecycle: Lifecycle,
) : DecorViewProvider {
    /**
     * Stays null when the activity was not alive at construction or is not a FragmentActivity, and
     * every decor view lookup then returns null.
     */
    private var hostActivity: FragmentActivity? = null
    private val detachCallbacks: MutableMap<Int, MutableList<(DecorViewLifecycle) -> Unit>> = mutableMapOf()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Held with weak keys, so a dialog fragment gets at most one observer while it is still
     * referenced elsewhere.
     */
    private val observedDialogs: MutableSet<DialogFragment> =
        Collections.newSetFromMap(WeakHashMap<DialogFragment, Boolean>())

    init {
        initialize(activity, lifecycle)
    }

    private fun isActivityAlive(activity: Activity): Boolean =
        !activity.isDestroyed && !activity.isFinishing

    private fun initialize(
        activity: Activity,
        lifecycle: Lifecycle,
    ) {
        if (isActivityAlive(activity)) {
            hostActivity = activity as? FragmentActivity
            // Posted, so getDecorView runs later on the main looper, not during construction; if
            // it is null then, no observer is passed.
            mainHandler.post { addLifecycleObserver(lifecycle) }
        } else {
            Logger.log("$activity is destroyed")
        }
    }

    private fun detachAll() {
        // Iterate over a copy, since detachViewCallbacks removes entries from the map.
        detachCallbacks.keys.toList().forEach(::detachViewCallbacks)
        detachCallbacks.clear()
    }

    private fun detachViewCallbacks(viewId: Int) {
        // Every callback for the id receives DETACH in registration order, and then the id's list
        // is dropped.
        detachCallbacks[viewId]?.forEach { it(DecorViewLifecycle.DETACH) }
        detachCallbacks.remove(viewId)
    }

    // The activity's own decor view going away detaches every registered view.
    private fun handleDecorViewRemoved(viewId: Int) {
        // With activity decor id 5 and dialog decor id 9, onDestroy for 9 detaches only list 9,
        // while 5 detaches every list; with no host activity it always takes the single-id path.
        getActivityDecorView().takeIf { it?.id == viewId }?.let { detachAll() }
            ?: detachViewCallbacks(viewId)
    }

    private fun getActivityDecorView(): ViewGroup? =
        hostActivity?.let { it.window?.decorView as ViewGroup? }

    private fun addLifecycleObserver(lifecycle: Lifecycle) {
        getDecorView()?.let { decorView ->
            lifecycle.a(LifecycleObserver(decorView.id))
        }
    }

    /**
     * An IllegalStateException from a fragment's childFragmentManager stops the descent and keeps
     * the deepest fragment found so far.
     */
    private fun findDeepestChildFragment(fragment: Fragment?): Fragment? {
        var deepest = fragment
        try {
            deepest
                ?.childFragmentManager
                ?.z0()
                ?.lastOrNull()
                ?.let { deepest = findDeepestChildFragment(it) }
        } catch (_: IllegalStateException) {
        }
        return deepest
    }

    override fun getDecorView(): ViewGroup? {
        val lastFragment =
            hostActivity
                ?.supportFragmentManager
                ?.z0()
                ?.lastOrNull()
        val deepestChild = findDeepestChildFragment(lastFragment)

        return if (deepestChild is DialogFragment) {
            // A dialog fragment whose dialog or window is null yields null here, with no fallback
            // to the activity decor view.
            val decorView = deepestChild.dialog?.window?.decorView as ViewGroup?
            decorView?.let {
                // One observer is added per dialog fragment; its onDestroy detaches the entry.
                if (observedDialogs.add(deepestChild)) {
                    deepestChild.lifecycle.a(LifecycleObserver(decorView.id))
                }
            }
            decorView
        } else {
            getActivityDecorView()
        }
    }

    override fun addDetachCallback(callback: (DecorViewLifecycle) -> Unit) {
        // The callback is bound to whichever decor view resolves now; if none resolves, it is not
        // stored.
        val decorView: ViewGroup = getDecorView() ?: return
        detachCallbacks.getOrPut(decorView.id) { mutableListOf() }.add(callback)
    }

    override fun removeDetachCallback(callback: (DecorViewLifecycle) -> Unit) {
        // Only the first occurrence in each list is removed, and emptied lists stay in the map.
        detachCallbacks.values.forEach { it.remove(callback) }
    }

    private inner class LifecycleObserver(
        private val decorViewId: Int,
    ) : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            handleDecorViewRemoved(decorViewId)
        }
    }
}
