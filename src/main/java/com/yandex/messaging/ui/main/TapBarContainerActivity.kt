/*
 * Hosts the tap-bar main screen: loadComponent builds and keeps the MainFragment, applyInsets pads
 * the view by keyboard and system-bar insets, and onBackPressed forwards a bundle's tab to the
 * kept MainFragment.
 */
package com.yandex.messaging.ui.main

import kotlinx.coroutines.Deferred
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import app.navigation3.BrickFragment
import app.view.ViewUtils
import androidx.core.view.WindowInsetsCompat
import com.yandex.messaging.activity.MessengerActivityComponent

class TapBarContainerActivity(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
) : BrickFragment(activity, activityComponentAsync) {
    /**
     * Null until loadComponent has finished.
     */
    private var fragment: MainFragment? = null

    override fun applyInsets(v: View, insets: WindowInsets): WindowInsets {
        // The combined types take the larger inset per side, so a navigation bar of 48 and a
        // keyboard of 300 give a bottom padding of 300.
        val base =
            WindowInsetsCompat.toWindowInsetsCompat(insets)
                .getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars())

        ViewUtils.setPadding(
            v,
            base.left,
            base.top,
            base.right,
            base.bottom,
        )
        // Returned unconsumed, so child views still receive the same insets.
        return insets
    }

    override suspend fun loadComponent(): Any {
        val component =
            activityComponent.await() as MessengerActivityComponent
        // navArgs must be TapBarArguments, or the cast throws.
        val fragmentComponent =
            component.mainComponentBuilder().mainArgs(navArgs as TapBarArguments)
                .fragment(this)
                .build()
        return fragmentComponent.mainViewComponent.also { fragment = it }
    }

    override fun onBackPressed(bundle: Bundle?): Boolean {
        // A null bundle is reported as not handled, and any other bundle counts as handled even
        // before fragment is set.
        if (bundle == null) return false
        fragment?.requestTab(TapBarArguments(bundle).tab)
        return true
    }
}
