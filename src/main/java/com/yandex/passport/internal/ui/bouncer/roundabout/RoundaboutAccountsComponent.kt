/*
 * Supplies the title view for a bindable screen. The component builds one layout from the activity
 * at construction and returns that same instance on every binding request. The nested layout
 * creates an unstyled text view, attaches it when the receiver supports attaching, then sets its
 * size, color, bold font and text.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.evraro.slab.BindingScreen
import com.yandex.passport.R
import app.host.views.BaseLayout
import app.host.views.HasContext
import app.host.views.HasRootView
import app.views.ViewAttacher
import views.createView
import views.setFontResource
import views.setTextColorResource
import views.setTextResource
import views.withTheme
import javax.inject.Inject
import com.yandex.android.uikit.fonts.ya_bold.R as YaBoldR

internal class RoundaboutAccountsComponent @Inject constructor(
    activity: Activity
) : BindingScreen() {

    /**
     * Built once per component, so each getBinding call returns this same object rather than a new
     * layout.
     */
    private val title: HasRootView = AccountsTitleFactory(activity)

    override fun getBinding(): HasRootView = title

    class AccountsTitleFactory(context: Context) : BaseLayout(context) {
        override fun HasContext.createLayout(): View {
            val factory: (Context, Int, Int) -> TextView = ::createView
            // No theme overlay and no default style attribute or resource.
            val textView = factory(ctx.withTheme(0), 0, 0)
            // The view is attached only when the receiver implements ViewAttacher; otherwise it is
            // returned unattached.
            if (this is ViewAttacher) {
                this.attachView(textView)
            }
            // TextView treats this float as scaled pixels (sp), so the size follows the user's
            // font-scale setting.
            textView.textSize = 24f
            textView.setTextColorResource(R.color.passport_roundabout_text_primary)
            textView.setFontResource(YaBoldR.font.ya_bold)
            textView.setTextResource(R.string.passport_accounts)
            return textView
        }
    }

}
