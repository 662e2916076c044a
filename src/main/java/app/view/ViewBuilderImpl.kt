package app.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

/**
 * The [BrickHost] a code-built layout delegates to: it makes layout params with
 * [layoutParamsFactory] and adds views to the manager it is attached to.
 */
class ViewBuilderImpl(
    override val ctx: Context,
    private val layoutParamsFactory: (Int, Int) -> ViewGroup.LayoutParams,
) : BrickHost {

    private var manager: ViewManager? = null

    override fun createLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams =
        layoutParamsFactory(width, height)

    override fun View.addToLayout() {
        val target = checkNotNull(manager) { "attachToManager was not called" }
        val params = layoutParams ?: createLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        target.addView(this, params)
    }

    override fun attachToManager(viewManager: ViewManager) {
        manager = viewManager
    }

    override fun <T : View> T.applyInit(init: T.() -> Unit): T = apply(init)
}
