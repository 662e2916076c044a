/*
 * Renders a user profile header with an avatar, name, login, about text, site link and an optional
 * goal button. bind fills the texts and starts an avatar load. The loaded bitmap goes through
 * Palette to color the container background, and the caller's onLoaded runs after that. Window
 * insets add the system bar height to the container's top padding. When DeviceInfo.isOnyxDevice()
 * is true, fixed colors replace the themed and palette colors.
 */
package com.lanvivan.app.views

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.palette.graphics.Palette
import com.lanvivan.R
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.getDimension
import com.lanvivan.core.ui.utils.getSystemBarsInsets
import com.lanvivan.core.ui.utils.setPadding
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.utils.ImageLoadListener
import com.lanvivan.utils.ImageLoader
import com.lanvivan.utils.RoundedImageOptions
import com.lanvivan.utils.getDominantColor
import kotlin.LazyThreadSafetyMode.NONE
import app.platform.DeviceInfo

/**
 * When layoutRes is given it replaces view_profile. Any replacement layout must still contain
 * every id looked up below, since the lazy casts fail otherwise.
 */
class ProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    layoutRes: Int? = null,
) : FrameLayout(context, attrs) {

    private val displayOptions = RoundedImageOptions.getOptions(
        radiusPixels = resources.getDimensionPixelOffset(R.dimen.net_border_small)
    )

    private val avatarView by lazy(NONE) { findViewById<View>(R.id.avatarView) as ImageView }
    private val nameView by lazy(NONE) { findViewById<View>(R.id.nameTextView) as TextView }
    private val loginView by lazy(NONE) { findViewById<View>(R.id.loginTextView) as TextView }
    private val aboutView by lazy(NONE) { findViewById<View>(R.id.aboutTextView) as TextView }
    private val siteView by lazy(NONE) { findViewById<View>(R.id.siteTextView) as TextView }
    private val containerView by lazy(NONE) { findViewById<View>(R.id.containerView) as View }
    private val goalButtonView by lazy(NONE) { findViewById<View>(R.id.goalButtonView) as View }

    var onGoalButtonClick: () -> Unit = {}
    private var resetColorOnLoad: Boolean = false
    private var goalButtonVisible = false

    /**
     * Set in onComplete before the palette finishes and cleared on failure, so a URL that failed
     * is tried again on the next bind.
     */
    private var lastAvatarUrl: String? = null
    private var onLoaded: (() -> Unit)? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, layoutRes ?: R.layout.view_profile, this)
        applyTheme()
        setupInsets()
    }

    private fun applyTheme() {
        val color = context.getColor(R.color.background_dark)
        if (DeviceInfo.isOnyxDevice()) {
            avatarView.foreground = context.getDrawable(R.drawable.shadowed_rounded_bg)
            nameView.setTextColor(color)
            loginView.setTextColor(color)
            loginView.alpha = 1f
            aboutView.setTextColor(color)
            siteView.setTextColor(color)
        }
    }

    /**
     * This only stores the flag; the button's visibility changes at the next bind.
     */
    fun setGoalButtonVisible(goalButtonVisible: Boolean) {
        this.goalButtonVisible = goalButtonVisible
    }

    /**
     * onLoaded is replaced on every call but runs only when an avatar load finishes. If the URL
     * equals lastAvatarUrl, no load starts and the callback is not invoked for this bind.
     */
    fun bind(user: UserProfile, onLoaded: (() -> Unit)?) {
        this.onLoaded = onLoaded
        loadAvatar(user)
        setTextOrHide(nameView, user.name)
        setTextOrHide(aboutView, user.info.about())
        setTextOrHide(loginView, "@${user.login}")
        setTextOrHide(siteView, user.info.site())
        // Runs after the text is set because Linkify scans the view's current text.
        Linkify.addLinks(siteView, Linkify.ALL)
        bindGoalButton()
    }

    // The avatar is reloaded only when its URL differs from the last one loaded successfully
    private fun loadAvatar(user: UserProfile) {
        if (user.avatarUrl != lastAvatarUrl) {
            val displayImageListener = ImageLoadListener(
                onComplete = { bitmap ->
                    Palette.from(bitmap).generate { p ->
                        onPaletteApplied(p)
                    }
                    lastAvatarUrl = user.avatarUrl
                },
                onFailure = {
                    onPaletteApplied(null)
                    lastAvatarUrl = null
                }
            )
            ImageLoader
                .forUserProfile(ProfileInfoManager.isMe(user))
                .displayImage(user.avatarUrl, avatarView, displayOptions, displayImageListener)
            if (resetColorOnLoad) {
                applyPaletteColor(null)
            }
        }
    }

    /**
     * Null or empty text hides the view. The text is assigned either way, so a hidden view is
     * cleared too.
     */
    private fun setTextOrHide(view: TextView, text: CharSequence?) {
        view.setVisible(!text.isNullOrEmpty())
        view.text = text
    }

    private fun bindGoalButton() {
        goalButtonView.setVisible(goalButtonVisible)
        goalButtonView.setOnClickListener { onGoalButtonClick() }
    }

    /**
     * Top padding is the system bar inset plus spacing_20, for example 63 px + 52 px = 115 px. The
     * insets are returned unchanged so child views still receive them.
     */
    private fun setupInsets() = ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val top = insets.getSystemBarsInsets().top
        containerView.setPadding(
            top = top + context.getDimension(R.dimen.spacing_20)
        )
        insets
    }

    /**
     * When DeviceInfo.isOnyxDevice() is true the palette is ignored and neutral_0 is used.
     * Otherwise getDominantColor receives primary_default as its fallback; the palette is null
     * after a failed load.
     */
    private fun applyPaletteColor(palette: Palette?) {
        val dominantColor = if (DeviceInfo.isOnyxDevice()) context.getColor(R.color.neutral_0)
            else palette.getDominantColor(context.getColor(R.color.primary_default))
        containerView.setBackgroundColor(dominantColor)
    }

    /**
     * The background is set before onLoaded so the callback sees the final color.
     */
    private fun onPaletteApplied(palette: Palette?) {
        applyPaletteColor(palette)
        onLoaded?.invoke()
    }
}
