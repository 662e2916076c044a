/*
 * Draws a full-screen progress indicator. ProgressScreen paints a one-colour background and
 * centres PassportProgressSpinner, which reads the dark-background and standalone-v2 flags from
 * composition locals and gets its size from progressSize. ProgressSpinner draws nothing until a
 * saveable flag turns true after the animation's visibility delay. For the default animation it
 * fades in a one-shot branded Lottie logo, picked by system locale and background darkness, and
 * shows the plain CommonSpinnerView once that logo has faded out. A Lottie animation setting plays
 * its own resource with infinite repeats, and every view is built once through an AndroidView
 * factory.
 */
package com.yandex.passport.common.ui.progress

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.yandex.passport.common.R
import com.yandex.passport.common.ui.compose.theme.LocalDarkBackground
import com.yandex.passport.common.ui.compose.theme.LocalStandaloneV2
import com.yandex.passport.common.ui.progress.CommonProgressAnimation.DefaultProgressAnimation
import com.yandex.passport.common.ui.progress.CommonProgressAnimation.LottieProgressAnimation
import com.yandex.passport.common.ui.view.CommonSpinnerView
import display.DisplayHolder
import java.util.Locale

@Composable
fun ProgressScreen(
    modifier: Modifier = Modifier,
    progressProperties: ProgressProperties = ProgressProperties(
        DefaultProgressAnimation(),
        SizeSpec.WrapContent,
        ProgressTint.Default,
        true,
    ),
    visible: Boolean = true,
) {
    val settings = progressProperties
    val modifierTest = modifier
        .fillMaxSize()
    // When visible is false the background is transparent while the box still fills its area; a
    // Custom tint replaces the theme background only while visible.
    val painter = if (visible) {
        if (settings.background is ProgressTint.Custom) {
            ColorPainter(color = Color(settings.background.tint))
        } else {
            ColorPainter(color = MaterialTheme.colorScheme.background)
        }
    } else {
        ColorPainter(color = Color.Transparent)
    }

    // FillBounds stretches the single-colour painter over the whole box, whatever its measured
    // size.
    val backgroundModifier = modifierTest
        .paint(
            painter = painter,
            contentScale = ContentScale.FillBounds
        )

    Box(modifier = backgroundModifier, contentAlignment = Alignment.Center) {
        // The caller's modifier goes to the background box only; the spinner starts from a fresh
        // Modifier and gets just the size from progressProperties.
        PassportProgressSpinner(progressProperties, modifier = Modifier)
    }
}

/**
 * Composable для отображения прогресс-бара
 * 
 * @param modifier Модификатор для настройки внешнего вида контейнера
 * @param progressProperties Настройки прогресс-бара
 */
@Composable
internal fun PassportProgressSpinner(
    progressProperties: ProgressProperties,
    modifier: Modifier = Modifier,
) {
    // Both flags come from composition locals, so the enclosing theme decides the logo variant,
    // the spinner colour and whether the branded logo is skipped.
    val isDarkBackground = LocalDarkBackground.current.isDark
    val isStandaloneV2 = LocalStandaloneV2.current.isEnabled

    ProgressSpinner(
        progressProperties.animation,
        isStandaloneV2,
        isDarkBackground,
        progressSize(modifier, progressProperties),
    )
}

/**
 * Composable для отображения прогресс-бара по умолчанию
 * 
 * @param progressAnimation Настройки анимации прогресс-бара
 * @param isStandaloneV2 Флаг для Standalone v2
 * @param isDarkBackground Флаг темной темы
 * @param modifier Модификатор для настройки внешнего вида контейнера
 */
@Composable
private fun ProgressSpinner(
    progressAnimation: CommonProgressAnimation,
    isStandaloneV2: Boolean,
    isDarkBackground: Boolean,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps the flag across recreation such as rotation, so a spinner already
    // shown stays visible; the effect restarts but only writes true again.
    val isInitVisible = createVisibilityState()
    LaunchedEffect(Unit) {
        // Only DefaultProgressAnimation carries a delay; with any other animation the delay is 0,
        // yet the first frame still draws nothing because the flag is set from the effect.
        val visibilityDelay = when (progressAnimation) {
            is DefaultProgressAnimation -> progressAnimation.visibilityDelay
            else -> 0L
        }
        kotlinx.coroutines.delay(visibilityDelay)
        setVisibleState(isInitVisible, true)
    }

    if (readVisibleState(isInitVisible)) {
        when (progressAnimation) {
            is DefaultProgressAnimation -> {
                // The transition starts hidden and is switched on inside an effect, so
                // AnimatedVisibility runs the 1000 ms linear fade-in instead of appearing at once.
                val brandedAnimation = remember { MutableTransitionState(false) }
                if (!isStandaloneV2) {
                    LaunchedEffect(Unit) {
                        brandedAnimation.targetState = true
                    }

                    AnimatedVisibility(
                        visibleState = brandedAnimation,
                        enter = fadeIn(animationSpec = tween(1000, 0, LinearEasing)),
                        exit = fadeOut(animationSpec = tween(500, 0, LinearEasing))
                    ) {
                        LottieSpinner(
                            animationRes = when {
                                // Four resources cover Russian or other language crossed with dark
                                // or light background.
                                isSystemLocaleRussian() -> if (isDarkBackground) R.raw.logo_yandex_animation_ru_dark else R.raw.logo_yandex_animation_ru_light
                                else -> if (isDarkBackground) R.raw.logo_yandex_animation_en_dark else R.raw.logo_yandex_animation_en_light
                            },
                            modifier = modifier,
                            onAnimationEnd = { brandedAnimation.targetState = false },
                            repeatCount = 0,
                        )
                    }
                }

                // Обычный спиннер показывается, когда брендированная анимация скрыта
                if (brandedAnimation.isIdle && !brandedAnimation.currentState) {
                    // Waiting for isIdle shows the spinner only after the fade-out finishes; in
                    // standalone v2 the state never leaves false, so the spinner appears right
                    // after the delay.
                    CommonSpinner(isDarkBackground, modifier)
                }
            }
            is LottieProgressAnimation -> {
                LottieSpinner(animationRes = progressAnimation.lottieAnimationResId, modifier = modifier)
            }
        }
    }
}

@Composable
private fun progressSize(
    modifier: Modifier,
    progressProperties: ProgressProperties
): Modifier {
    // CustomSize turns pixels into dp by dividing by density and truncating, e.g. 100 px at
    // density 3.0 gives 33.33, so 33 dp.
    val sizeModifier = when (val size = progressProperties.size) {
        is SizeSpec.CustomSize -> {
            val density = DisplayHolder.displayMetrics.density
            Modifier.size(
                width = (size.widthPx / density).toInt().dp,
                height = (size.heightPx / density).toInt().dp
            )
        }
        is SizeSpec.MatchParent -> Modifier.fillMaxSize()
        is SizeSpec.WrapContent -> {
            // Для DefaultProgressAnimation используем специальный размер
            if (progressProperties.animation is DefaultProgressAnimation) {
                // The height is fixed at 50 dp and the width may grow from 50 to 70 dp, which
                // leaves room for the wider branded logo.
                Modifier
                    .height(50.dp)
                    .widthIn(50.dp, 70.dp)
            } else {
                Modifier.size(width = 50.dp, height = 50.dp)
            }
        }
        is SizeSpec.Original -> Modifier
    }
    // The caller's modifier comes first, so its constraints apply before the size chosen here.
    return modifier.then(sizeModifier)
}

@Composable
private fun createVisibilityState() = rememberSaveable { mutableStateOf(false) }

/**
 * Plain accessors for the MutableState; setVisibleState only delegates to writeVisibleState.
 */
private fun readVisibleState(visibleState: androidx.compose.runtime.MutableState<Boolean>) = visibleState.value

private fun writeVisibleState(visibleState: androidx.compose.runtime.MutableState<Boolean>, newValue: Boolean) {
    visibleState.value = newValue
}
private fun setVisibleState(isInitVisible: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    writeVisibleState(isInitVisible, value)
}

private fun isSystemLocaleRussian(): Boolean {
    val ruLocale = Locale("ru")
    // Reads the device-wide configuration rather than the app's Context; an empty locale list
    // yields null, so the check returns false.
    val currentLocale = android.content.res.Resources.getSystem().configuration.locales.let {
        if (it.isEmpty) null else it[0]
    }
    return currentLocale?.language == ruLocale.language
}

@Composable
private fun LottieSpinner(
    animationRes: Int,
    modifier: Modifier = Modifier,
    onAnimationEnd: () -> Unit = {},
    repeatCount: Int = com.airbnb.lottie.LottieDrawable.INFINITE,
) {
    // The listener is remembered, so it keeps the onAnimationEnd callback captured in the first
    // composition.
    val listener = remember {
        object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                onAnimationEnd()
            }
        }
    }
    // The factory runs only once; since there is no update block, later changes to animationRes or
    // repeatCount do not reach the existing view.
    AndroidView(
        factory = { context ->
            createLottieView(repeatCount, animationRes, listener, context)
        },
        modifier = modifier
    )
}

private fun createLottieView(
    repeatCount: Int,
    animationRes: Int,
    listener: android.animation.AnimatorListenerAdapter,
    context: Context
) = com.airbnb.lottie.LottieAnimationView(context).apply {
    // The listener is attached after playAnimation, which still catches the end; with infinite
    // repeats an end event is not expected.
    setRepeatCount(repeatCount)
    setAnimation(animationRes)
    playAnimation()
    addAnimatorListener(listener)
}
@Composable
private fun CommonSpinner(
    isDarkBackground: Boolean,
    modifier: Modifier = Modifier
) {
    // The theme colour is read here because the factory lambda is not composable and cannot read
    // MaterialTheme.
    val color = MaterialTheme.colorScheme.onBackground
    AndroidView(
        factory = { context ->
            createSpinnerView(isDarkBackground, color, context)
        },
        modifier = modifier
    )
}

private fun createSpinnerView(
    isDarkBackground: Boolean,
    color: Color,
    context: Context
) = CommonSpinnerView(context).apply {
    // A dark background forces white regardless of the theme's onBackground colour.
    val resolvedColor = if (isDarkBackground) {
        Color.White
    } else {
        color
    }
    setColor(resolvedColor.toArgb())
    startAnimation()
}
