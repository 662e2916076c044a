/*
 * Shows a mission reward as a rounded badge: a text whose colour can be solid or gradient, over a
 * background filled with the badge's themed background colour, drawn in dispatchDraw beneath the
 * children and lifted by an elevation shadow. setBadgeProperties is the one entry point that
 * builds the background, text fill and outline. Because the background brush is sized from the
 * view's height, that work is deferred to a one-shot layout listener when the view has not been
 * laid out yet or a layout is pending. setTheme only stores the theme, which is read the next time
 * setBadgeProperties builds the colours.
 */
package com.yandex.plus.home.missions

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.yandex.plus.core.data.common.PlusColor
import com.yandex.plus.home.common.utils.getBindingProperty
import com.yandex.plus.home.common.utils.getColor
import com.yandex.plus.home.common.utils.getDimen
import com.yandex.plus.home.common.utils.inflateLayout
import com.yandex.plus.missions.R
import com.yandex.plus.ui.core.gradient.GradientBackground
import com.yandex.plus.ui.core.gradient.GradientBrush
import com.yandex.plus.ui.core.gradient.utils.FillBinder
import com.yandex.plus.ui.core.gradient.utils.GradientUtils
import com.yandex.plus.ui.core.theme.PlusTheme
import fill.SegmentFill
import mission.MissionProgress
import themes.isThemeDark

internal class MissionRewardBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Shared by the background brush and the outline so the shadow follows the same rounded shape.
     */
    private val cornerRadius = getDimen(R.dimen.plus_sdk_mission_reward_badge_corner_radius)
    private val shadowRadius = getDimen(R.dimen.plus_sdk_mission_reward_badge_shadow_radius)

    private val badgeTextProperty = getBindingProperty<TextView>(R.id.content_text)
    private val badgeImageProperty = getBindingProperty<ImageView>(R.id.content_image)

    private val badgeTextView by badgeTextProperty
    private val badgeImageView by badgeImageProperty

    /**
     * Only read while colours are built in setBadgeProperties, so changing it alone does not
     * restyle a badge already shown.
     */
    private var theme: PlusTheme = PlusTheme.AUTO

    /**
     * Stays null until setBadgeProperties builds it; dispatchDraw draws nothing behind the
     * children while it is null.
     */
    private var gradientBackground: GradientBackground? = null
    private var badgeData: MissionProgress.Badge? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        inflateLayout(R.layout.plus_sdk_mission_reward_badge_view)
    }

    /**
     * Picks the dark or light variant via isThemeDark; if the badge, its backgroundColor or the
     * chosen variant's colour is null, plus_sdk_white is used. The current height becomes the
     * gradient width, so this must run after layout.
     */
    private fun createGradientBackground(): GradientBackground {
        val colorInt = (badgeData?.backgroundColor?.let { themedColors ->
            val color = if (isThemeDark(theme, context)) themedColors.dark else themedColors.light
            color?.color
        } ?: getColor(R.color.plus_sdk_white))

        return GradientBrush.fromGradientBrush(
            paint = paint,
            view = this,
            gradientWidth = height,
            cornersRadius = cornerRadius,
            brush = GradientBrush.solidColor(colorInt)
        )
    }

    private fun applyOutline() {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Rounded contour with reduced alpha so the elevation shadow is lighter.
                outline.setRoundRect(0, 0, width, height, cornerRadius)
                outline.alpha = 0.60f
            }
        }
        // The elevation that casts the lightened outline shadow comes from the shadow-radius
        // dimension.
        elevation = shadowRadius
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawn before super.dispatchDraw so the text and image paint over the background.
        gradientBackground?.draw(canvas)
        super.dispatchDraw(canvas)
    }

    fun setBadgeProperties(badge: MissionProgress.Badge?) {
        // Returns early for a badge equal to the current one, so the same data does not rebuild
        // the background or fills.
        if (badgeData == badge) {
            return
        }
        badgeData = badge

        badgeTextView.text = badge?.text
        // The image is always cleared; nothing in this class sets it again.
        badgeImageView.setImageDrawable(null)

        // Before layout the height is not final, so the gradient width would be wrong; the work
        // waits for the next layout pass instead.
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the styling runs only once for this call, not on every
                    // later layout.
                    v.removeOnLayoutChangeListener(this)

                    gradientBackground = createGradientBackground()

                    badge?.textColor?.let { themedColors ->
                        val color = if (isThemeDark(theme, context)) themedColors.dark else themedColors.light
                        // A Color variant becomes a solid fill, a Gradient variant a gradient
                        // fill, and any other kind gives null so the fallback below applies.
                        val badgeFill: SegmentFill? = when (color) {
                            is PlusColor.Color -> SegmentFill.Solid(color.color)
                            is PlusColor.Gradient -> SegmentFill.Gradient(GradientUtils.toGradientColors(color.gradients))
                            else -> null
                        }
                        if (badgeFill != null) {
                            FillBinder.bind(badgeTextView, badgeFill)
                            applyOutline()
                            // Returns here so the fallback fill does not overwrite the chosen one.
                            return
                        }
                    }
                    // Reached when the badge or its textColor is null or the colour kind is
                    // unsupported.
                    FillBinder.bind(badgeTextView, SegmentFill.Solid(0))
                    applyOutline()
                }
            })
        } else {
            gradientBackground = createGradientBackground()

            badge?.textColor?.let { themedColors ->
                val color = if (isThemeDark(theme, context)) themedColors.dark else themedColors.light
                val badgeFill: SegmentFill? = when (color) {
                    is PlusColor.Color -> SegmentFill.Solid(color.color)
                    is PlusColor.Gradient -> SegmentFill.Gradient(GradientUtils.toGradientColors(color.gradients))
                    else -> null
                }
                if (badgeFill != null) {
                    FillBinder.bind(badgeTextView, badgeFill)
                }
                // Returning badgeFill makes the let result null for an unsupported colour kind, so
                // the elvis fallback also covers that case, as in the deferred branch.
                badgeFill
            } ?: FillBinder.bind(badgeTextView, SegmentFill.Solid(0))
            applyOutline()
        }

        // Asks for a new layout after the text change, which also fires any listener added above.
        requestLayout()
    }

    fun setTheme(theme: PlusTheme) {
        this.theme = theme
    }

    companion object
}
