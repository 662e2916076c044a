package com.yandex.alicekit.core.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * A part of a layout that stands as a ViewStub ([stubId]) until first asked for: [view] inflates
 * [layoutId] in the stub's place and gives the inflated view [inflatedId]. A view already inflated
 * (found by [inflatedId]) is used as it is; where [parent] holds neither, the layout is inflated
 * and added to [parent]. Written from its callers (the messenger's link previews).
 */
class ViewStubWrapper(
    private val parent: View,
    @IdRes private val stubId: Int,
    @IdRes private val inflatedId: Int,
    @LayoutRes private val layoutId: Int,
) {
    val view: View by lazy { inflate() }

    private fun inflate(): View {
        parent.findViewById<View>(inflatedId)?.let { return it }
        val stub = parent.findViewById<View>(stubId)
        if (stub is ViewStub) {
            stub.inflatedId = inflatedId
            stub.layoutResource = layoutId
            return stub.inflate()
        }
        val group = parent as? ViewGroup
            ?: throw IllegalStateException("No stub to inflate and no group to add the layout to")
        val inflated = LayoutInflater.from(parent.context).inflate(layoutId, group, false)
        inflated.id = inflatedId
        group.addView(inflated)
        return inflated
    }
}
