/*
 * Builds the loading screen as a vertical, centred layout holding a progress view and, when the
 * progress properties allow cancelling, a back button. The layout starts hidden and is shown by a
 * callback posted with a one-second delay. A detach listener removes that callback, and itself,
 * when the layout leaves the window. Background colour, progress size and whether a logo is drawn
 * come from the injected properties. The binder reads getProgress and getBackButton to animate and
 * toggle those views, and subclasses adjust the finished layout through setupLayout.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import app.host.views.BaseLayout
import app.host.views.HasContext
import app.views.ViewAttacher
import com.evraro.visum.layouts.LayoutBuilder
import com.yandex.passport.R
import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.api.ProgressSize
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import display.DisplayHolder
import views.setBackgroundColorResource
import views.setTextColorResource
import views.setTextResource
import views.withTheme
import javax.inject.Inject

internal open class LoadingView @Inject constructor(
    activity: Activity,
    private val progressProperties: ProgressPropertiesImpl,
    passportProperties: PassportPropertiesImpl
) : BaseLayout(activity), BaseLoadingBinder.LoadingViewHolder {

    /**
     * The logo is drawn only when the properties are not white label.
     */
    private val progressView: View =
        createProgressView(
            context = activity,
            progressProperties = progressProperties,
            withLogo = !passportProperties.isWhiteLabel,
            alpha = 1f
        )

    /**
     * The size is resolved once at construction and feeds the progress child's width and height in
     * createLayout.
     */
    private val progressSize: ProgressSize.ProgressSizeSet = progressProperties.size.resolve()

    /**
     * The button starts fully transparent, so it becomes visible only through the binder's
     * fade-in, which resets alpha to 0 before animating.
     */
    private val backButton: Button = Button(withTheme(ctx, 0)).apply {
        id = R.id.button_back
        if (this@LoadingView is ViewAttacher) {
            this@LoadingView.attachView(this)
        }
        setTextResource(R.string.passport_webview_back_button_text)
        textSize = 16f
        setTextColorResource(R.color.passport_roundabout_text_primary)
        setBackgroundResource(0)
        isSingleLine = true
        isAllCaps = false
        // This converts 14 dp to pixels and applies it as top padding and then bottom padding,
        // keeping the left and right padding; at density 2.0 each becomes 28 px.
        var dimens = (14f * DisplayHolder.displayMetrics.density).toInt()
        setPadding(paddingLeft, dimens, paddingRight, paddingBottom)
        dimens = (14f * DisplayHolder.displayMetrics.density).toInt()
        setPadding(paddingLeft, paddingTop, paddingRight, dimens)
        gravity = Gravity.CENTER
        alpha = 0f
    }

    public override fun getBackButton(): Button {
        return backButton
    }

    public override fun getProgress(): View {
        return progressView
    }

    public override fun HasContext.createLayout(): LinearLayout {
        val baseDuringLoginLayout = LayoutBuilder(withTheme(this.ctx, 0), 0, 0)
        if (this is ViewAttacher) {
            this.attachView(baseDuringLoginLayout)
        }

        baseDuringLoginLayout.orientation = LinearLayout.VERTICAL
        baseDuringLoginLayout.visibility = View.GONE

        // The content shows up only if loading takes longer than a second
        val runnable = Runnable {
            baseDuringLoginLayout.visibility = View.VISIBLE
        }
        // The callback is scheduled before the attach check; a layout that is not yet attached
        // runs it once it joins the window.
        baseDuringLoginLayout.postDelayed(runnable, 1000)
        // When the layout is not yet attached at this point, the listener is still registered so
        // the pending show is cancelled on a later detach.
        if (!baseDuringLoginLayout.isAttachedToWindow()) {
            baseDuringLoginLayout.addOnAttachStateChangeListener(
                DetachCleanupListener(
                    baseDuringLoginLayout,
                    runnable
                )
            )
        } else {
            baseDuringLoginLayout.addOnAttachStateChangeListener(
                DetachCleanupListener(
                    baseDuringLoginLayout,
                    runnable
                )
            )
        }

        baseDuringLoginLayout.gravity = Gravity.CENTER

        val progressProperties = progressProperties
        // A Custom background supplies a raw colour int; any other background falls back to the
        // theme colour resource.
        if (progressProperties.background is ProgressBackground.Custom) {
            baseDuringLoginLayout.setBackgroundColor((progressProperties.background as ProgressBackground.Custom).value)
        } else {
            baseDuringLoginLayout.setBackgroundColorResource(R.color.passport_roundabout_background)
        }

        baseDuringLoginLayout.addChild(getProgress()) {
            val params = baseDuringLoginLayout.defaultLayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ) as LinearLayout.LayoutParams
            // The resolved width applies only to Lottie animations, which get a fixed box; other
            // animations wrap their content, while the height always comes from the resolved size.
            params.width = if (progressProperties.animation is ProgressAnimation.Lottie) progressSize.width else LinearLayout.LayoutParams.WRAP_CONTENT
            params.height = progressSize.height
            setLayoutParams(params)
        }

        // Without this flag the button never joins the layout, although the binder still sets its
        // visibility and click handler.
        if (progressProperties.showCancelButton) {
            baseDuringLoginLayout.addChild(getBackButton()) {
                // The button starts GONE, so the binder's visibility check shows and fades it on
                // the first bind whose state allows cancelling.
                visibility = View.GONE
                val params = baseDuringLoginLayout.defaultLayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ) as LinearLayout.LayoutParams
                // The button spans the full width, and its centre gravity keeps the single-line
                // text in the middle.
                params.width = LinearLayout.LayoutParams.MATCH_PARENT
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT
                setLayoutParams(params)
            }
        }
        // The hook runs last, after both children are added, so a subclass sees the complete
        // layout.
        setupLayout(baseDuringLoginLayout)
        return baseDuringLoginLayout
    }

    /**
     * Lets a subclass dress the built layout (e.g. its background) before it is shown.
     */
    open fun setupLayout(view: View) = Unit

    private class DetachCleanupListener(
        private val anchor: View,
        private val runnable: Runnable
    ) : View.OnAttachStateChangeListener {
        override public fun onViewAttachedToWindow(v: View) {}

        /**
         * Removing the callback cancels a show still pending within the first second. Removing the
         * listener makes this cleanup run at most once.
         */
        override public fun onViewDetachedFromWindow(v: View) {
            anchor.removeOnAttachStateChangeListener(this)
            anchor.removeCallbacks(runnable)
        }
    }

    internal companion object
}
