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
     * Progress settings are mapped once at construction, so later changes to the properties are
     * not seen.
     */
    private val animation = mapAnimation(progressProperties.h())
    private val size = mapSize(progressProperties.d())
    private val background = mapBackground(progressProperties.a())
    private val themeResource: SlothIntHolder = defaultSlothThemeResource

    /**
     * A var so that setWhiteLabelStyle can override the value derived from the properties.
     */
    private var whiteLabelStyle = mapWhiteLabelStyle(properties)

    private val progressEnabled = progressProperties.f()

    private fun mapAnimation(animation: ProgressAnimation) = when (animation) {
        is ProgressAnimation.Default -> ProgressSource2.SlothStyleHolder
        is ProgressAnimation.Lottie -> ProgressSource2.LottieProgressSource(animation.a())
    }

    /**
     * A default background maps to ButtonConfig.Default, and a custom one carries its value into
     * ButtonAction.
     */
    private fun mapBackground(background: ProgressBackground) = when (background) {
        ProgressBackground.Default -> ButtonConfig.Default
        is ProgressBackground.Custom -> ButtonConfig.ButtonAction(background.a())
    }

    /**
     * Every size variant maps one to one; the custom size passes b() before a().
     */
    private fun mapSize(size: ProgressSize) = when (size) {
        ProgressSize.Default -> SizeSpec.DefaultSize
        ProgressSize.FullSize -> SizeSpec.MatchParent
        ProgressSize.WrapContent -> SizeSpec.WrapContent
        is ProgressSize.Custom -> SizeSpec.CustomSize(size.b(), size.a())
    }

    private fun mapWhiteLabelStyle(properties: PassportPropertiesImpl) = when {
        properties.isWhiteLabel() -> SlothAnimation.WhiteLabel
        else -> SlothAnimation.Default
    }

    /**
     * The getter names do not match what they return: isOnline gives the progress flag, getSize
     * the animation, getFirstSpec the background, getCustomSpec the white-label style.
     */
    override fun isOnline() = progressEnabled
    override fun getFirstSpec() = background
    override fun getCustomSpec() = whiteLabelStyle
    override fun getSize() = animation
    override fun getSizeSpec() = size
    override fun getColorHolder() = themeResource

    fun setWhiteLabelStyle(style: SlothAnimation) {
        this.whiteLabelStyle = style
    }

    companion object {
        /**
         * Mutates the shared color holder in place and returns the same instance, so it can be
         * chained.
         */
        internal fun SlothLayoutDependencies.applyBackgroundColor(@ColorRes color: Int): SlothLayoutDependencies = apply {
            getColorHolder().setOptionalValue(color)
        }
    }
}
