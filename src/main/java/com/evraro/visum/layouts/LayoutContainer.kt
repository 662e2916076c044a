package com.evraro.visum.layouts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import app.views.LayoutViewAttacher

/**
 * A frame that code-built layouts put their views in: views attached through it become its
 * children (or the children of the manager it was pointed at) with frame layout params.
 */
open class LayoutContainer @JvmOverloads constructor(
    context: Context,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, null, defStyleAttr, defStyleRes), LayoutViewAttacher {

    private var manager: ViewManager = this

    override fun getCtx(): Context = context

    override fun attachToManager(viewManager: ViewManager) {
        manager = viewManager
    }

    override fun attachView(view: View) {
        val params = view.layoutParams ?: createLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        manager.addView(view, params)
    }

    override fun createLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams =
        FrameLayout.LayoutParams(width, height)

    @Suppress("UNCHECKED_CAST")
    override fun wrapView(view: View, initializer: Function1<*, *>): View {
        (initializer as (View) -> Any?).invoke(view)
        attachView(view)
        return view
    }

    /** The layout params a child gets when it is given none. */
    fun defaultLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams =
        createLayoutParams(width, height)

    /** Runs [init] with [view], then adds it to this frame. */
    fun <V : View> addChild(view: V, init: (V) -> Unit): V {
        init(view)
        attachView(view)
        return view
    }

    private companion object {
        const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
