/*
 * Adapts passport progress and white-label properties into sloth layout dependencies. The
 * constructor maps the progress animation, size and background to sloth types once, and the
 * getters return those stored results. The white-label style can be replaced later through
 * setWhiteLabelStyle. The color holder is the injected object itself, so applyBackgroundColor
 * writes straight into it.
 */
package com.yandex.passport.internal.ui.bouncer.sloth

import androidx.annotation.ColorRes
import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.api.ProgressSize
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import com.yandex.passport.internal.ui.sloth.SlothUiColors
import com.yandex.passport.sloth.ui.dependencies.ButtonConfig
import com.yandex.passport.sloth.ui.dependencies.ProgressSource2
import com.yandex.passport.sloth.ui.dependencies.SizeSpec
import com.yandex.passport.sloth.ui.dependencies.SlothAnimation
import com.yandex.passport.sloth.ui.dependencies.SlothIntHolder
import com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies
import javax.inject.Inject

internal class SlothSettingsImpl @Inject constructor(
    progressProperties: ProgressPropertiesImpl,
    defaultSlothThemeResource: SlothUiColors,
    properties: PassportPropertiesImpl
) : SlothLayoutDependencies {
    /**
     * These properties are read only here, and each getter returns the stored mapped value.
     */
    private val animation = mapAnimation(progressProperties.animation)
    private val size = mapSize(progressProperties.size)
    private val background = mapBackground(progressProperties.background)
    private val themeResource: SlothIntHolder = defaultSlothThemeResource

    /**
     * This field is a var because setWhiteLabelStyle may replace it after construction.
     */
    private var whiteLabelStyle = mapWhiteLabelStyle(properties)

    /**
     * isOnline reports this cancel-button flag.
     */
    private val progressEnabled = progressProperties.showCancelButton

    /**
     * Default maps to the shared style holder, and a Lottie animation carries its resource id
     * over.
     */
    private fun mapAnimation(animation: ProgressAnimation) = when (animation) {
        is ProgressAnimation.Default -> ProgressSource2.SlothStyleHolder.INSTANCE
        is ProgressAnimation.Lottie -> ProgressSource2.LottieProgressSource(animation.lottieAnimationResId)
    }

    /**
     * Default maps to the default config, and a custom background passes its value into
     * ButtonAction.
     */
    private fun mapBackground(background: ProgressBackground) = when (background) {
        ProgressBackground.Default -> ButtonConfig.Default.INSTANCE
        is ProgressBackground.Custom -> ButtonConfig.ButtonAction(background.value)
    }

    /**
     * Every size variant maps one to one; the custom size passes its width, then its height.
     */
    private fun mapSize(size: ProgressSize) = when (size) {
        ProgressSize.Default -> SizeSpec.DefaultSize.INSTANCE
        ProgressSize.FullSize -> SizeSpec.MatchParent.INSTANCE
        ProgressSize.WrapContent -> SizeSpec.WrapContent.INSTANCE
        is ProgressSize.Custom -> SizeSpec.CustomSize(size.widthPx, size.heightPx)
    }

    /**
     * This uses the same rule as SlothComponentProvider: white-label properties select WhiteLabel,
     * all others Default.
     */
    private fun mapWhiteLabelStyle(properties: PassportPropertiesImpl) = when {
        properties.isWhiteLabel -> SlothAnimation.WhiteLabel.INSTANCE
        else -> SlothAnimation.Default.INSTANCE
    }

    /**
     * Each getter returns one field from above. getFirstSpec gives the background, getCustomSpec
     * the white-label style, getSize the animation, getSizeSpec the size and getColorHolder the
     * theme holder.
     */
    override fun isOnline() = progressEnabled
    override fun getFirstSpec() = background
    override fun getCustomSpec() = whiteLabelStyle
    override fun getSize() = animation
    override fun getSizeSpec() = size
    override fun getColorHolder() = themeResource

    /**
     * Replaces the constructor's choice, and later getCustomSpec calls return the new style.
     */
    fun setWhiteLabelStyle(style: SlothAnimation) {
        this.whiteLabelStyle = style
    }

    companion object {
        /**
         * Stores a color resource id, not a resolved color, in the color holder in place. It
         * returns the same receiver so calls can be chained.
         */
        internal fun SlothLayoutDependencies.applyBackgroundColor(@ColorRes color: Int): SlothLayoutDependencies = apply {
            getColorHolder().setOptionalValue(color)
        }
    }
}
