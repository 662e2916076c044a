/*
 * Pads the first child of the activity's root view by the system bar and keyboard insets so
 * content stays clear of them, then consumes the insets so views below receive none.
 */
package com.yandex.passport.common.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.get

fun Activity.applyRootInsets() {
    window.decorView.rootView.let { rootView ->
        (rootView as? ViewGroup)?.let { viewGroup ->

            viewGroup[0]?.let { firstChild ->

                ViewCompat.setOnApplyWindowInsetsListener(firstChild) { v, insets ->
                    applyInsetsPadding(v, insets)
                }
            }
        }
    }
}

private fun applyInsetsPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // OR-ing the types gives, per side, the larger of the two insets, e.g. a 48 nav bar bottom and
    // an 800 keyboard bottom give 800.
    val systemBars = insets.getInsets(
        WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
    )

    // Replaces any padding the view already had.
    v.setPadding(
        systemBars.left,
        systemBars.top,
        systemBars.right,
        systemBars.bottom
    )

    return WindowInsetsCompat.CONSUMED
}
