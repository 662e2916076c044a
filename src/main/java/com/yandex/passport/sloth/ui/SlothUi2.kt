package com.yandex.passport.sloth.ui

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies
import com.yandex.passport.sloth.ui.string.StringRepository

/**
 * Written from its users (WebViewStatePresenter, its factory SlothActivityFactory): the sloth screen's
 * views, made in code. The web view fills [root]; the [errorView] lies over it while a page loads or
 * fails (progress, error picture, message, back button), hidden at first. The background is the host's
 * colour (the colour holder's optional value, else its default); the message takes its text colour.
 */
class SlothUi2(
    activity: Activity,
    @Suppress("UNUSED_PARAMETER") stringRepository: StringRepository,
    layoutDependencies: SlothLayoutDependencies,
) {

    val webView: WebView = WebView(activity).apply {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    val errorView: ErrorView = ErrorView(activity, layoutDependencies)

    val root: FrameLayout = FrameLayout(activity).apply {
        val colors = layoutDependencies.colorHolder
        setBackgroundColor(ContextCompat.getColor(activity, colors.optionalValue ?: colors.defaultValue))
        addView(webView)
        addView(errorView.root)
    }

    /**
     * The views WebViewStatePresenter switches between; the progress takes the host's size spec.
     */
    class ErrorView internal constructor(context: Context, layoutDependencies: SlothLayoutDependencies) {

        val progress: ProgressBar = ProgressBar(context).apply {
            val size = layoutDependencies.sizeSpec.resolve()
            layoutParams = LinearLayout.LayoutParams(size.width, size.height)
        }

        val errorImage: ImageView = ImageView(context)

        val errorMessage: TextView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, layoutDependencies.colorHolder.storedInt))
        }

        val buttonBack: Button = Button(context)

        val root: LinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            isVisible = false
            addView(progress)
            addView(errorImage)
            addView(errorMessage)
            addView(buttonBack)
        }
    }
}
