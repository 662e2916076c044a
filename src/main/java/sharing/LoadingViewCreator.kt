/*
 * Builds a loading screen: a frame layout holding one indeterminate progress bar, centered, with
 * the frame returned as the root view.
 */
package sharing

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.yandex.dsl.views.layouts.FrameLayoutBuilder
import app.view.ActivityLayoutBuilder
import app.view.ContextFactory
import viewdsl.ViewBuilder
import app.view.ViewContainer
import viewdsl.createView

class LoadingViewCreator(context: Context) : ActivityLayoutBuilder(context) {
    override fun ViewBuilder.layout(): View {
        val frameLayout = FrameLayoutBuilder(ContextFactory.wrap(ctx, 0), 0, 0)
        // Attach to the enclosing container, if there is one.
        if (this is ViewContainer) {
            this.addChild(frameLayout)
        }
        // The bar is built from the frame layout's context and added to it before its layout
        // params are made, so its params come from that parent.
        val progressBar = createView<ProgressBar>(ContextFactory.wrap(frameLayout.ctx, 0), 0, 0)
        frameLayout.addChild(progressBar)
        progressBar.isIndeterminate = true
        val params = frameLayout.createLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        (params as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        progressBar.layoutParams = params
        // The frame, not the bar, is returned, so callers get the whole screen.
        return frameLayout
    }
}
