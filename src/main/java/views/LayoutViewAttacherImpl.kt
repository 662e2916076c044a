/*
 * Holds the one ViewManager last passed to attachToManager and adds each view to it.
 * attachToManager must be called before any view is attached, and calling it again sends later
 * views to the new manager.
 */
package views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import app.views.LayoutViewAttacher

/**
 * The [LayoutViewAttacher] a code-built layout delegates to: it makes layout params with
 * [layoutParamsFactory] and adds views to the manager it is pointed at.
 */
class LayoutViewAttacherImpl(
    private val context: Context,
    private val layoutParamsFactory: (Int, Int) -> ViewGroup.LayoutParams,
) : LayoutViewAttacher {

    private var manager: ViewManager? = null

    override fun getCtx(): Context = context

    override fun attachToManager(viewManager: ViewManager) {
        manager = viewManager
    }

    override fun attachView(view: View) {
        // Without a manager this throws IllegalStateException rather than dropping the view.
        val target = checkNotNull(manager) { "attachToManager was not called" }
        // Params the view already carries are kept; only a view with none gets wrap-content in
        // both directions.
        val params = view.layoutParams ?: createLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        target.addView(view, params)
    }

    override fun createLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams =
        layoutParamsFactory(width, height)

    /**
     * The initializer runs before attaching, so any params it sets on the view are the ones
     * addView uses.
     */
    @Suppress("UNCHECKED_CAST")
    override fun wrapView(view: View, initializer: Function1<*, *>): View {
        (initializer as (View) -> Any?).invoke(view)
        attachView(view)
        return view
    }
}
