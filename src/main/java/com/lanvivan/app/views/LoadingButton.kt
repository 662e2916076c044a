/*
 * Builds a button from an inflated layout that holds a title text and a progress bar, and styles
 * it from XML attributes in init. The layout must be inflated before anything touches titleView or
 * progressBar, because both are looked up lazily on first use. The title setters return the button
 * so calls can be chained. Clicks are filtered by whether the title is visible, and the progress
 * bar's tint follows this view's visibility.
 */
package com.lanvivan.app.views

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import com.lanvivan.app.R
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.isVisible
import com.lanvivan.core.ui.utils.tintBackground
import com.lanvivan.common.logger.Logger

public class LoadingButton @JvmOverloads public constructor(context: Context,
                                       attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    private val titleView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.title) as AppCompatTextView }
    private val progressBar by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.progressBar) as ProgressBar }

    private var clickListener: View.OnClickListener? = null

    init {
        inflate(context, R.layout.lanvivan_custom_loading_button, this)
        // The progress bar starts hidden, so the title is the visible content.
        progressBar.hide()

        val attributes = context.obtainStyledAttributes(attributeSet, UiResources.styleable.LoadingButton, 0, 0)
        // The finally block recycles the TypedArray even if one of the setters throws.
        try {
            setTitle(attributes.getString(R.styleable.LoadingButton_title))
            // When an attribute is absent, the defaults are a white title, default_text_size and
            // all caps turned on.
            setTitleColor(attributes.getColor(R.styleable.LoadingButton_titleColor, Color.WHITE))

            // getDimension already returns pixels, hence the PX unit: a 16sp attribute arrives
            // scaled and is not scaled a second time.
            titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                attributes.getDimension(
                    R.styleable.LoadingButton_titleSize,
                    resources.getDimension(R.dimen.default_text_size)
                )
            )

            setAllCaps2(attributes.getBoolean(R.styleable.LoadingButton_titleAllCaps, true))

            // The theme's accent colour tints the rounded background. The background is set first
            // because tintBackground works on the background that is already in place.
            val colorAccent = getThemeAttrData(context, R.attr.colorAccent)
            setBackground(context.getDrawable(R.drawable.bm_background_rounded_yellow))
            tintBackground(colorAccent)
        } finally {
            attributes.recycle()
        }
    }

    public fun setTitle(@StringRes title: Int): LoadingButton {
        titleView.setText(title)
        return this
    }

    public fun setTitle(title: String?): LoadingButton {
        titleView.text = title
        return this
    }

    public fun setAllCaps2(allCaps: Boolean): LoadingButton {
        titleView.setAllCaps(allCaps)
        return this
    }

    public fun setTitleColor(@ColorInt color: Int): LoadingButton {
        titleView.setTextColor(color)
        return this
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        try {
            // mutate keeps the colour filter on this instance's drawable, not on state shared with
            // other views loaded from the same resource. When visible, the bar takes the title's
            // default text colour; otherwise it takes the theme accent.
            progressBar.indeterminateDrawable.mutate().setColorFilter(
                    if (visibility == View.VISIBLE) titleView.textColors.defaultColor else getThemeAttrData(context, R.attr.colorAccent),
                    PorterDuff.Mode.SRC_IN
            )
        } catch (e: Throwable) {
            // Any failure while tinting is only logged, so a visibility change does not throw from
            // here.
            Logger.e("LoadingButton", e) { "could not tint the progress bar" }
        }
    }

    public fun setDrawableLeft(drawable: Drawable) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    public fun setDrawableRight(drawable: Drawable) {
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Clicks are only passed on while the title is shown
        clickListener = if (listener != null) {
            View.OnClickListener {
                if (titleView.isVisible()) {
                    listener.onClick(it)
                }
            }
        } else null
        // Passing null clears both the stored wrapper and the framework listener.
        super.setOnClickListener(clickListener)
    }

    /**
     * White counts as no tint and leaves the background as it is. Any other colour is multiplied
     * into the mutated background, so a mid-grey of about 0x80 per channel roughly halves each
     * channel.
     */
    public fun setTintColor(color: Int) {
        (if (color != Color.WHITE) color else null)
            ?.let { background.mutate().setColorFilter(it, PorterDuff.Mode.MULTIPLY) }
    }
}
