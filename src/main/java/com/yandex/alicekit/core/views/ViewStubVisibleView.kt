package com.yandex.alicekit.core.views

import android.content.Context
import android.view.View
import android.view.ViewStub
import androidx.annotation.IdRes

/**
 * A view that stands in the layout as a ViewStub ([stubId]) until it is first needed: asking for
 * the view, or showing it, inflates the stub, and the inflated view takes [inflatedId]. Hiding a
 * view that was never inflated leaves the stub alone. Where the layout holds a plain view under
 * [stubId], that view is used as it is.
 */
class ViewStubVisibleView(
    private val parent: View,
    @IdRes private val stubId: Int,
    @IdRes private val inflatedId: Int,
) : VisibleView {

    private var inflated: View? = null

    private fun found(): View? = parent.findViewById<View>(stubId) ?: parent.findViewById(inflatedId)

    override fun getView(): View {
        inflated?.let { return it }
        val view = when (val found = found()) {
            is ViewStub -> {
                found.inflatedId = inflatedId
                found.inflate()
            }
            null -> throw IllegalStateException("No view or stub with the given id in the layout")
            else -> found
        }
        inflated = view
        return view
    }

    override fun isVisible(): Boolean {
        val view = inflated ?: found()?.takeIf { it !is ViewStub } ?: return false
        return view.visibility == View.VISIBLE
    }

    override fun getContext(): Context = parent.context

    override fun setVisibility(visibility: Int) {
        if (visibility != View.VISIBLE && inflated == null && found() is ViewStub) return
        getView().visibility = visibility
    }
}
