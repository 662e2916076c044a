/*
 * Builds a constraint-layout screen that holds a progress indicator, a web view and an error
 * layout, each tied to all four parent edges so that they overlap. The web view starts hidden and
 * takes its margins from window insets through a listener on the activity's decor view. The retry
 * button and error message are looked up inside errorLayout on every access. setupLayout paints
 * the background, and applyConstraints sizes and positions each child.
 */
package com.yandex.passport.internal.ui.common.web

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.MATCH_CONSTRAINT
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.views.createView
import app.views.setBackgroundColorResource
import com.evraro.cookies.android.inflate
import com.evraro.visum.layouts.constraint.ConstraintScreen
import com.evraro.visum.layouts.constraint.ConstraintSetBuilder
import com.evraro.visum.layouts.constraint.ConstraintSetBuilder.Side
import com.yandex.passport.R
import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.api.ProgressSize
import com.yandex.passport.common.ui.getColorFromAttr
import com.yandex.passport.common.ui.progressView
import com.yandex.passport.common.util.selectForContext
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import javax.inject.Inject

class WebViewLayout @Inject constructor(
    properties: PassportPropertiesImpl,
    private val activity: Activity,
    private val progressProperties: ProgressPropertiesImpl,
) : ConstraintScreen(activity) {

    val progress: View = progressView(
        activity,
        progressProperties,
        properties.isWhiteLabel,
        1.0f,
    )

    /**
     * Computed once from progressProperties.size. applyConstraints always uses its width, but uses
     * its height only for Lottie animations.
     */
    private val progressSize: ProgressSize.ProgressSizeSet =
        progressProperties.size.toSizeSet()

    val webView: WebView = view<WebView>(::createView, R.id.webview) {
        setBackgroundColor(
            getColorFromAttr(context, androidx.appcompat.R.attr.colorBackgroundFloating)
        )
        // Starts GONE, so it takes no space until its visibility is changed.
        visibility = View.GONE
        // The -2 values are WRAP_CONTENT, but both are replaced with MATCH_CONSTRAINT below, so
        // constraints decide the size. The cast throws if createLayoutParams returns another type.
        val params = createLayoutParams(-2, -2)
        val constraintParams = params as ConstraintLayout.LayoutParams
        constraintParams.width = MATCH_CONSTRAINT
        constraintParams.height = MATCH_CONSTRAINT
        // The listener changes the same params object that is assigned at the end of this block,
        // so later insets move the web view's margins. Returning CONSUMED stops the insets from
        // reaching views below the decor view.
        ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { _, insets ->
            val margins =
                insets.getInsets(WindowInsetsCompat.Type.i() or WindowInsetsCompat.Type.c() or WindowInsetsCompat.Type.d())
            constraintParams.setMargins(margins.left, margins.top, margins.right, margins.bottom)
            WindowInsetsCompat.CONSUMED
        }
        layoutParams = params
    }

    /**
     * Looked up from errorLayout on every read, so it always reflects that layout's current
     * children.
     */
    val retryButton: Button
        get() = errorLayout.findViewById(R.id.button_retry)

    val errorMessage: TextView
        get() = errorLayout.findViewById(R.id.text_error_message)

    // Both variants inflate the same error layout.
    val errorLayout: ViewGroup = selectForContext(
        ctx,
        { view(inflate<ViewGroup>(R.layout.passport_activity_web_view_error_layout)) },
        { view(inflate<ViewGroup>(R.layout.passport_activity_web_view_error_layout)) },
    )

    override fun ConstraintLayout.setupLayout() {
        setBackgroundColorResource(R.color.passport_roundabout_background)
    }

    override fun ConstraintSetBuilder.applyConstraints() {

        constrain(progress) {
            // A Lottie animation gets a fixed height from the size set. Other animations stretch
            // between the top and bottom constraints.
            height = if (progressProperties.animation is ProgressAnimation.Lottie) progressSize.height else MATCH_CONSTRAINT
            width = progressSize.width
            connect(
                Side.TOP to Side.TOP of parentId,
                Side.BOTTOM to Side.BOTTOM of parentId,
                Side.START to Side.START of parentId,
                Side.END to Side.END of parentId,
            )
        }

        // Fills the parent, minus any inset margins set by the listener.
        constrain(webView) {
            height = MATCH_CONSTRAINT
            width = MATCH_CONSTRAINT
            connect(
                Side.TOP to Side.TOP of parentId,
                Side.BOTTOM to Side.BOTTOM of parentId,
                Side.START to Side.START of parentId,
                Side.END to Side.END of parentId,
            )
        }

        constrain(errorLayout) {
            // The first branch stretches errorLayout to fill the parent. The second leaves its
            // size unset, and the four connections center it.
            selectForContext(
                ctx,
                {
                    height = MATCH_CONSTRAINT
                    width = MATCH_CONSTRAINT
                },
                {},
            )
            connect(
                Side.TOP to Side.TOP of parentId,
                Side.BOTTOM to Side.BOTTOM of parentId,
                Side.START to Side.START of parentId,
                Side.END to Side.END of parentId,
            )
        }
    }
}
