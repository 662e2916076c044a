package com.evraro.visum.layouts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout
import app.views.LayoutViewAttacher

/**
 * A linear layout that code-built layouts put their views in: views attached through it become its
 * children (or the children of the manager it was pointed at) with linear layout params.
 */
open class LayoutBuilder @JvmOverloads constructor(
    context: Context,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, null, defStyleAttr, defStyleRes), LayoutViewAttacher {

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
        LinearLayout.LayoutParams(width, height)

    /** The layout params a child gets when it is given none. */
    fun defaultLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams =
        createLayoutParams(width, height)

    @Suppress("UNCHECKED_CAST")
    override fun wrapView(view: View, initializer: Function1<*, *>): View {
        (initializer as (View) -> Any?).invoke(view)
        attachView(view)
        return view
    }

    /** Runs [init] on [view], then adds it to this layout. */
    fun <V : View> addChild(view: V, init: V.() -> Unit): V {
        view.init()
        attachView(view)
        return view
    }

    private companion object {
        const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
