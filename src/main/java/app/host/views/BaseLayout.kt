package app.host.views

import android.content.Context
import android.view.View

/**
 * A piece of UI built in code: its root view is made by [createLayout] the first time it is asked
 * for, within this layout's context.
 */
abstract class BaseLayout(context: Context) : HasRootView, HasContext {

    private val layoutContext: Context = context

    private val rootView: View by lazy { createLayout() }

    override fun getCtx(): Context = layoutContext

    override fun getRoot(): View = rootView

    protected abstract fun HasContext.createLayout(): View
}
