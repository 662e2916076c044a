/*
 * Builds a screen of an image, a centered multi-line message and an optional single-line button,
 * stacked vertically. The init block creates and configures the three views through the widget
 * factories. createLayout then places those same views into a vertical LinearLayout, so it depends
 * on construction having finished. Whether the button is added depends on
 * progressProperties.showCancelButton at the time the layout is built.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import display.DisplayHolder
import app.host.views.BaseLayout
import app.host.views.HasContext
import app.views.ViewAttacher
import app.views.ViewStyler
import com.evraro.visum.layouts.LayoutBuilder
import com.yandex.passport.R
import com.yandex.passport.common.ui.resolveThemeAttr
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import views.withTheme
import javax.inject.Inject

internal class UnexpectedErrorView @Inject constructor(
    activity: Activity,
    private val progressProperties: ProgressPropertiesImpl
) :
    BaseLayout(activity) {

    private val errorImage: ImageView
    /**
     * errorMessage and buttonBack are readable outside the class, unlike errorImage, so other code
     * can reach the message and the button after construction.
     */
    val errorMessage: TextView
    val buttonBack: Button

    init {
        // Every created view is handed to the layout when it also acts as a view attacher
        val viewAttacher = (this as Any) as? ViewAttacher

        // Each view is created through a factory with both style values zero, which selects the
        // unstyled constructors. The id is assigned before the view is handed to the attacher.
        errorImage = ImageViewFactory(withTheme(ctx, 0), 0, 0).apply {
            if (R.id.passport_error_image != View.NO_ID) {
                id = R.id.passport_error_image
            }
            viewAttacher?.attachView(this)
            setImageResource(R.drawable.passport_domik_webam_unexpected_error)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        errorMessage = TextViewFactory(withTheme(ctx, 0), 0, 0).apply {
            if (R.id.text_error_message != View.NO_ID) {
                id = R.id.text_error_message
            }
            viewAttacher?.attachView(this)
            ViewStyler.setTextResource(this, R.string.passport_webview_unexpected_error_text)
            // A textSize set without a unit is taken in scaled pixels, so 16 follows the user's
            // font scale.
            textSize = 16f
            ViewStyler.setTextColorResource(this, R.color.passport_error_slab_text_primary)
            ViewStyler.setFontResource(this, com.yandex.android.uikit.fonts.ya_regular.R.font.ya_regular)
            isSingleLine = false
            gravity = Gravity.CENTER
        }
        buttonBack = ButtonFactory(withTheme(ctx, 0), 0, 0).apply {
            if (R.id.button_back != View.NO_ID) {
                id = R.id.button_back
            }
            viewAttacher?.attachView(this)
            ViewStyler.setTextResource(this, R.string.passport_webview_cancel_button_text)
            textSize = 16f
            ViewStyler.setTextColorResource(this, R.color.passport_error_slab_text_secondary)
            ViewStyler.setFontResource(this, com.yandex.android.uikit.fonts.ya_regular.R.font.ya_regular)
            isSingleLine = true
            isAllCaps = false
            // The background is resolved from the theme's selectableItemBackground attribute
            // through this button's own context.
            setBackgroundResource(context.resolveThemeAttr(android.R.attr.selectableItemBackground).resourceId)

            // The padding is given in dp and converted to pixels with the display density, then
            // truncated. For example, a density of 2.75 gives 14 * 2.75 = 38.5, which is stored as
            // 38.
            val verticalPadding = 14f
            setPadding(
                paddingLeft,
                (DisplayHolder.displayMetrics.density * verticalPadding).toInt(),
                paddingRight,
                paddingBottom
            )
            // The second call reads paddingTop after the first call has set it. As a result, top
            // and bottom both keep the converted value, while left and right stay as they were.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                (verticalPadding * DisplayHolder.displayMetrics.density).toInt()
            )
            gravity = Gravity.CENTER
        }
    }

    /**
     * This runs with a HasContext receiver, so ctx and the ViewAttacher check refer to that
     * receiver. It reuses the views from init rather than creating new ones.
     */
    override fun HasContext.createLayout(): LinearLayout {
        val zeroPageId = R.id.passport_zero_page
        val context = withTheme(this.ctx, 0)
        val layout = LayoutBuilder(context, 0, 0)
        if (zeroPageId != View.NO_ID) {
            layout.id = zeroPageId
        }
        if (this is ViewAttacher) {
            this.attachView(layout)
        }
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER

        layout.addChild(errorImage) {
            // The params start with wrap-content sizes and are then widened to MATCH_PARENT, so
            // each child spans the full width. The cast throws if defaultLayoutParams returns a
            // different params type.
            val params = layout.defaultLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as LinearLayout.LayoutParams
            params.width = MATCH_PARENT
            params.height = WRAP_CONTENT
            layoutParams = params
        }
        layout.addChild(errorMessage) {
            val params = layout.defaultLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as LinearLayout.LayoutParams
            params.width = MATCH_PARENT
            params.height = WRAP_CONTENT
            layoutParams = params
        }

        // When showCancelButton is false, the button still exists with its setup but is not added
        // to the layout.
        if (progressProperties.showCancelButton) {
            layout.addChild(buttonBack) {
                val params = layout.defaultLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as LinearLayout.LayoutParams
                params.width = MATCH_PARENT
                params.height = WRAP_CONTENT
                layoutParams = params
            }
        }
        return layout
    }
}
