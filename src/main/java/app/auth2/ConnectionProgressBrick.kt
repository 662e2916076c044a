/*
 * Builds a full-screen progress layout: a frame with the common messaging background and a
 * centered 48-by-48 image showing an animated connection-progress drawable. The drawable is
 * created once per brick and reused by every layout call. The frame is attached to the host only
 * when the host is a ViewContainer.
 */
package app.auth2

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.ui.util.intDpToPx
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ContextFactory
import app.view.ViewContainer
import app.view.ViewUtils
import app.view.createView
import com.yandex.alicekit.core.views.EmptyDrawable
import com.yandex.alicekit.core.views.setImage
import com.yandex.dsl.views.layouts.AnkoFrameLayout
import com.yandex.messaging.AppResources
import javax.inject.Inject

internal class ConnectionProgressBrick @Inject constructor(
    activity: Activity
) : ActivityLayoutBuilder(activity) {
    /**
     * Nullable, since the compat factory can fail to load the resource; layout then falls back to
     * an empty drawable.
     */
    val progressDrawable = AnimatedVectorDrawableCompat.create(
        activity,
        AppResources.drawable.msg_ic_connection_progress_chat_list
    )

    override fun BrickHost2.layout(): FrameLayout {
        val layout = AnkoFrameLayout(ContextFactory.wrap(ctx, 0), 0, 0)
        if (this is ViewContainer) {
            addChild(layout)
        }
        ViewUtils.setBackgroundAttr(
            layout,
            AppResources.attr.messagingCommonBackgroundColor
        )
        // The image view comes from the DSL's reified view factory
        val imageFactory: (Context, Int, Int) -> ImageView = ::createView
        val imageView = imageFactory(ContextFactory.wrap(layout.ctx, 0), 0, 0)
        layout.addChildView(imageView)
        // Here -2 means WRAP_CONTENT, but both sizes are then replaced with fixed values.
        val params = layout.createLayoutParams(-2, -2) as FrameLayout.LayoutParams
        params.width = 48.intDpToPx()
        params.height = 48.intDpToPx()
        params.gravity = Gravity.CENTER
        imageView.setImage(progressDrawable ?: EmptyDrawable(0, 0))
        imageView.layoutParams = params
        return layout
    }
}
