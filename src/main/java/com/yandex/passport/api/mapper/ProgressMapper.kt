/*
 * Converts progress settings both ways between the public API types and the common UI types.
 * Animation, background and size are each mapped case by case through exhaustive when branches.
 * The whole properties object is then assembled from those pieces: in one direction through the
 * ProgressPropertiesImpl builder, in the other through the common constructor. The size pairs do
 * not follow their names, so any new case must be added to both size mappers in matching form.
 */
package com.yandex.passport.api.mapper

import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.api.ProgressProperties
import com.yandex.passport.api.ProgressSize
import com.yandex.passport.common.ui.progress.CommonProgressAnimation
import com.yandex.passport.common.ui.progress.ProgressProperties as CommonProgressProperties
import com.yandex.passport.common.ui.progress.ProgressTint
import com.yandex.passport.common.ui.progress.SizeSpec
import com.yandex.passport.internal.properties.ProgressPropertiesImpl

fun CommonProgressAnimation.toProgressAnimation(): ProgressAnimation = when (this) {
    is CommonProgressAnimation.DefaultProgressAnimation -> ProgressAnimation.Default(visibilityDelay)
    is CommonProgressAnimation.LottieProgressAnimation -> ProgressAnimation.Lottie(lottieAnimationResId)
}

fun ProgressTint.toProgressBackground(): ProgressBackground =
    when(this) {
        is ProgressTint.Default -> ProgressBackground.Default
        is ProgressTint.Custom -> ProgressBackground.Custom(tint)
    }

fun CommonProgressProperties.toProgressProperties(): ProgressProperties {
    val builder = ProgressPropertiesImpl.Builder()
    builder.animation = animation.toProgressAnimation()
    builder.size = size.toProgressSize()
    builder.background = background.toProgressBackground()
    builder.showCancelButton = showCancelButton
    // The builder fields are filled one by one above, then fromPassportProperties produces the
    // result.
    return ProgressPropertiesImpl.fromPassportProperties(builder)
}

/**
 * The names cross over here. For example, SizeSpec.WrapContent gives ProgressSize.Default, and
 * SizeSpec.Original gives ProgressSize.WrapContent.
 */
fun SizeSpec.toProgressSize() =
    when(this) {
        is SizeSpec.WrapContent -> ProgressSize.Default
        is SizeSpec.CustomSize -> ProgressSize.Custom(widthPx, heightPx)
        is SizeSpec.MatchParent -> ProgressSize.FullSize
        is SizeSpec.Original -> ProgressSize.WrapContent
    }

internal fun ProgressAnimation.toCommonProgressAnimation(): CommonProgressAnimation = when (this) {
    is ProgressAnimation.Default -> CommonProgressAnimation.DefaultProgressAnimation(visibilityDelay)
    is ProgressAnimation.Lottie -> CommonProgressAnimation.LottieProgressAnimation(lottieAnimationResId)
}

internal fun ProgressBackground.toCommonProgressBackground(): ProgressTint =
    when (this) {
        is ProgressBackground.Default -> ProgressTint.Default
        is ProgressBackground.Custom -> ProgressTint.Custom(tint)
    }

internal fun ProgressProperties.toCommonProgressProperties(): CommonProgressProperties =
    CommonProgressProperties(
        animation = animation.toCommonProgressAnimation(),
        size = size.toCommonProgressSize(),
        background = background.toCommonProgressBackground(),
        showCancelButton = showCancelButton
    )

/**
 * This is the inverse of toProgressSize, so ProgressSize.WrapContent becomes SizeSpec.Original and
 * Default becomes SizeSpec.WrapContent, which keeps round trips stable.
 */
fun ProgressSize.toCommonProgressSize() =
    when (this) {
        is ProgressSize.Default -> SizeSpec.WrapContent
        is ProgressSize.Custom -> SizeSpec.CustomSize(widthPx, heightPx)
        is ProgressSize.FullSize -> SizeSpec.MatchParent
        is ProgressSize.WrapContent -> SizeSpec.Original
    }
