package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.yandex.passport.api.AccountListBranding
import com.evraro.slab.BindableSlab
import app.host.views.BaseLayout
import app.host.views.HasContext
import app.host.views.HasRootView
import app.views.ViewAttacher
import views.createView
import views.withTheme
import javax.inject.Inject

internal class BrandingImagePresenter @Inject constructor(
    activity: Activity,
) : BindableSlab<HasRootView, AccountListBranding.Custom>() {

    /**
     * Built once at construction from the activity; showBranding casts its root to ImageView,
     * which holds because ImageViewFactory.createLayout returns an ImageView.
     */
    override val ui: HasRootView = ImageViewFactory(activity)

    override suspend fun performBind(data: AccountListBranding.Custom) {
        showBranding(data)
    }

    suspend fun showBranding(custom: AccountListBranding.Custom) {
        (ui.root as ImageView).setImageResource(custom.logoResId)
    }

    class ImageViewFactory(context: Context) : BaseLayout(context) {
        override fun HasContext.createLayout(): ImageView {
            val factory: (Context, Int, Int) -> ImageView = ::createView
            // Both size arguments are zero.
            val view = factory(ctx.withTheme(0), 0, 0)
            // Add the view to its parent when built inside another layout
            if (this is ViewAttacher) {
                attachView(view)
            }
            return view
        }
    }

}
