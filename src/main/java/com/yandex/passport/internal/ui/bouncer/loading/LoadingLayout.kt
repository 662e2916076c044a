/*
 * Creates the three views as fields in the constructor but adds them to a parent only when
 * createLayout runs, so callers can reach the fields, such as the back button, before the layout
 * exists. The column stacks the progress, the message and the button in that order, centred on the
 * screen background. The progress and the message each get a 2dp bottom margin. The button, as the
 * last child, gets a fixed 48dp height and no margin.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.host.views.BaseLayout
import app.host.views.HasContext
import com.evraro.visum.layouts.LayoutBuilder
import com.yandex.passport.R
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import display.DisplayHolder
import views.setBackgroundColorResource
import views.setTextColorResource
import views.setTextResource
import javax.inject.Inject

/**
 * The wait-for-connection slab's views, as its compose twin (WaitConnectionContent) lays them out:
 * the progress, the "connection lost" text and the back button in a centred column.
 */
internal class LoadingLayout @Inject constructor(
    activity: Activity,
    progressProperties: ProgressPropertiesImpl,
    passportProperties: PassportPropertiesImpl,
) : BaseLayout(activity) {

    /**
     * withLogo is false when the properties mark the app as white label; alpha 1f draws the
     * progress fully opaque.
     */
    val progress: View = createProgressView(
        context = activity,
        progressProperties = progressProperties,
        withLogo = !passportProperties.isWhiteLabel,
        alpha = 1f
    )

    /**
     * The gravity centres the message's lines within the text view's own width.
     */
    val errorMessage: TextView = TextView(activity).apply {
        setTextResource(R.string.passport_webview_coonection_lost_error_text)
        setTextColorResource(R.color.passport_roundabout_text_primary)
        gravity = Gravity.CENTER
    }

    val buttonBack: Button = Button(activity).apply {
        // The id lets the button be found as R.id.button_back.
        id = R.id.button_back
        setTextResource(R.string.passport_webview_back_button_text)
        setTextColorResource(R.color.passport_roundabout_text_primary)
        // Resource 0 clears the button's default background, so only its text shows over the
        // column's background colour.
        setBackgroundResource(0)
        isAllCaps = false
    }

    override fun HasContext.createLayout(): LinearLayout {
        val layout = LayoutBuilder(ctx, 0, 0)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.setBackgroundColorResource(R.color.passport_roundabout_background)
        // 2dp in pixels, truncated by toInt: at density 2.75, 5.5 becomes 5px.
        val gap = (2 * DisplayHolder.displayMetrics.density).toInt()
        layout.addChild(progress) {
            // The cast is needed because bottomMargin exists only on LinearLayout.LayoutParams; it
            // throws ClassCastException if the builder returns any other kind.
            layoutParams = (layout.defaultLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT) as LinearLayout.LayoutParams).apply { bottomMargin = gap }
        }
        layout.addChild(errorMessage) {
            layoutParams = (layout.defaultLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT) as LinearLayout.LayoutParams).apply { bottomMargin = gap }
        }
        layout.addChild(buttonBack) {
            // The width wraps the text and the height is fixed: at density 3, 48dp becomes 144px.
            layoutParams = layout.defaultLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (48 * DisplayHolder.displayMetrics.density).toInt())
        }
        return layout
    }
}
