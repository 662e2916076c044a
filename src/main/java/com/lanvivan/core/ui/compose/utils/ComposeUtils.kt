/*
 * Collects Jetpack Compose helpers: click and pointer-handling modifiers, window-inset side
 * filters, configuration checks that sort devices by width, height, font scale and orientation,
 * density-based unit conversions, lifecycle-aware flow collection, fade animations, bottom-sheet
 * system-bar setup and a canvas-drawn shadow. The isTablet check is shared: onTablet, the showcase
 * pager helpers, the tablet width modifiers and buttonWidth all branch on it. Anything reading
 * LocalConfiguration or LocalDensity must run during composition, which is why the modifiers that
 * need it are wrapped in composed. appClickable is a thin layer over rippleClickable, and
 * SetUpMaterial3BottomSheetSystemBars relies on isLightColor.
 */
package com.lanvivan.core.ui.compose.utils

import android.content.Context
import android.content.res.Configuration
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.utils.navigationBarColor
import com.lanvivan.core.ui.utils.setLightSystemBars
import com.lanvivan.core.ui.utils.setSystemBarsFlag
import kotlin.math.min
import kotlin.math.sqrt
import kotlinx.coroutines.flow.Flow

/**
 * Shared transform for FadeInFadeOutContent: the incoming content fades in from alpha 0 while the
 * outgoing content fades out to 0, both over 200 ms with linear easing.
 */
private val fadeInFadeOutSpec: ContentTransform =
    fadeIn(tween(durationMillis = 200, easing = LinearEasing), initialAlpha = 0f) togetherWith
        fadeOut(tween(durationMillis = 200, easing = LinearEasing), targetAlpha = 0f)

/**
 * Keyed on onClick, so passing a new lambda restarts tap detection with it; only taps are
 * detected, with no indication or role.
 */
fun Modifier.tapClickable(onClick: () -> Unit): Modifier = pointerInput(onClick) {
    detectTapGestures(onTap = { onClick() })
}

/**
 * Click handling with no visual feedback but still announced with the button role and the optional
 * click label.
 */
fun Modifier.clickableNoRipple(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    onClick: () -> Unit = {}
): Modifier = composed {
    // The remember inside composed gives each modified element its own interaction source; the
    // null indication draws nothing when it is pressed.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = Role.Button,
        onClick = onClick
    )
}

/**
 * Same as clickableNoRipple, but long presses go to onLongClick with their own accessibility
 * label.
 */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.combinedClickableNoRipple(
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onClickLabel: String?,
    onLongClickLabel: String?
): Modifier = composed {
    combinedClickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClickLabel = onClickLabel,
        onLongClickLabel = onLongClickLabel,
        onLongClick = onLongClick,
        onClick = onClick
    )
}

/**
 * Keeps only the left, right and top inset sides, so the bottom inset is left to other content.
 */
fun WindowInsets.addScreenPadding(): WindowInsets {
    val appearance = WindowInsetsSides.Companion
    return only(appearance.Horizontal + appearance.Top)
}

/**
 * Mirror of addScreenPadding that keeps the bottom side and drops the top.
 */
fun WindowInsets.addScreenPaddingCompact(): WindowInsets {
    val appearance = WindowInsetsSides.Companion
    return only(appearance.Horizontal + appearance.Bottom)
}

/**
 * Strictly above half luminance counts as light: white (1.0) is light, black (0.0) is not, and a
 * colour at exactly 0.5 is dark.
 */
fun Color.isLightColor(): Boolean = 0.5f < luminance()

/**
 * Uses the smallest width, so the answer does not change when the device rotates.
 */
val isSmallDevice: Boolean
    @Composable get() {
        val config: Configuration = LocalConfiguration.current
        return config.smallestScreenWidthDp < 360
    }

val isSmallDeviceOrLargeFont: Boolean
    @Composable get() {
        val config: Configuration = LocalConfiguration.current
        // The 360 dp limit grows with the square root of the font scale: at fontScale 1.3 it
        // becomes about 410 dp, so a 392 dp device then counts as small.
        return config.smallestScreenWidthDp < 360f * sqrt(LocalDensity.current.fontScale)
    }

val isTablet: Boolean
    @Composable get() {
        val config: Configuration = LocalConfiguration.current
        // A smallest width of 600 dp or more counts as a tablet in every helper here that branches
        // on isTablet.
        return config.smallestScreenWidthDp >= 600
    }

val isVertical: Boolean
    @Composable get() {
        val config: Configuration = LocalConfiguration.current
        return config.orientation == Configuration.ORIENTATION_PORTRAIT
    }

/**
 * The "tnum" font feature gives every digit the same advance width, so changing numbers keep their
 * columns aligned.
 */
val TextStyle.tabularNumbers: TextStyle
    get() = copy(
        fontFeatureSettings = "tnum"
    )

@Composable
fun <T> onSmallHeight(normal: T, small: T): T {
    val config: Configuration = LocalConfiguration.current
    // Uses the current screen height, so the same device may pick small in landscape and normal in
    // portrait.
    return if (config.screenHeightDp < 720) small else normal
}

@Composable
fun <T> onSmallWidth(normal: T, small: T, deviceWidthDp: Int = 360): T {
    val config: Configuration = LocalConfiguration.current
    // The width limit scales like isSmallDeviceOrLargeFont: with the default 360 and fontScale 1.0
    // the limit is 360 dp, but at 1.44 it is 432 dp; unlike that check it uses the current width,
    // which changes with rotation.
    return if (config.screenWidthDp < deviceWidthDp * sqrt(LocalDensity.current.fontScale)) small else normal
}

@Composable
fun <T> onTablet(normal: T, tablet: T): T {
    return if (isTablet) tablet else normal
}

/**
 * Keeps only the horizontal sides, dropping both the top and bottom insets.
 */
fun WindowInsets.addBottomPadding(): WindowInsets = only(WindowInsetsSides.Horizontal)

/** Keeps a screen's last control above the navigation bar. */
fun Modifier.addBottomPadding(): Modifier = navigationBarsPadding()

/**
 * Each gesture loop consumes every pointer change until no pointer is still pressed, then waits
 * for the next gesture, so content beneath sees only consumed events.
 */
fun Modifier.consumePointers(): Modifier = pointerInput(Unit) {
    awaitEachGesture {
        do {
            val event = awaitPointerEvent()
            event.changes.forEach {
                it.consume()
            }
        } while (event.changes.any { it.pressed })
    }
}

/**
 * With bounded set to false the ripple may spread past the element's bounds.
 */
fun Modifier.rippleClickable(
    enabled: Boolean = true,
    bounded: Boolean = true,
    onClickLabel: String? = null,
    onClick: () -> Unit = {}
): Modifier = composed {
    clickable(
        indication = ripple(bounded = bounded),
        interactionSource = remember { MutableInteractionSource() },
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = Role.Button,
        onClick = onClick
    )
}

/**
 * Rounds to whole pixels with the current density; dpToPx gives the unrounded float.
 */
@Composable
fun roundToPx(dpValue: Dp): Int = with(LocalDensity.current) { dpValue.roundToPx() }

@Composable
@JvmName("roundDpToPx")
fun Dp.roundToPx(): Int = with(LocalDensity.current) { this@roundToPx.roundToPx() }

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showcasePageFlingBehavior(pagerState: PagerState, maxPages: Int) = PagerDefaults.flingBehavior(
    state = pagerState,
    pagerSnapDistance = if (isTablet) PagerSnapDistance.atMost(maxPages) else PagerSnapDistance.atMost(1),
    snapPositionalThreshold = if (isTablet) 0f else 0.5f
)

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showcasePageSize(): PageSize = if (isTablet) PageSize.Fixed(336.dp) else PageSize.Fill

/**
 * Fills the available width, but on a tablet stops at 448 dp; elsewhere no maximum applies.
 */
fun Modifier.tabletContainerSmallWidth(): Modifier = composed {
    widthIn(
        min = Dp.Unspecified,
        max = (if (isTablet) 448.dp else Dp.Unspecified)
    )
        .fillMaxWidth()
}

/**
 * Unlike tabletContainerSmallWidth this only caps the width, taken from a dimension resource, and
 * does not fill.
 */
fun Modifier.tabletContainerWidth(): Modifier = composed {
    widthIn(
        min = Dp.Unspecified,
        max = if (isTablet) dimensionResource(R.dimen.tablet_container_width) else Dp.Unspecified
    )
}

/**
 * A missing leading "#" is added before parsing, so "FF0000" and "#FF0000" both give red; on a
 * parse failure the log message is built only when ERROR passes the logger's minimum priority, and
 * the default colour is returned.
 */
fun String.toColorSafe(default: Color = Color.White): Color {
    return try {
        android.graphics.Color.parseColor(if (startsWith("#")) this else "#$this").let { Color(it) }
    } catch (e: IllegalArgumentException) {
        val logger = Logger
        val priority = Logger.Priority.ERROR
        if (priority >= logger.minPriority) {
            logger.log(priority, "ComposeUtils", "unable to parse color $this", e)
        }
        default
    }
}

@Composable
fun Float.toDp(): Dp = with(LocalDensity.current) { this@toDp.toDp() }

@Composable
fun Int.toDp(): Dp = with(LocalDensity.current) { this@toDp.toDp() }

@Composable
fun TextUnit.toDp(): Dp = with(LocalDensity.current) { this@toDp.toDp() }

@Composable
fun Dp.toPx(): Float = with(LocalDensity.current) { this@toPx.toPx() }

@Composable
fun Float.toSp(): TextUnit = with(LocalDensity.current) { this@toSp.toSp() }

/**
 * Caps the effective font scale: 16.sp at fontScale 2.0 with a maximum of 1.5 becomes 16 / 2 * 1.5
 * = 12.sp, which renders like 24 sp, that is 16 × 1.5; under the cap the value comes back
 * unchanged, and non-sp units are returned as they are.
 */
@Composable
fun TextUnit.withMaxFontScale(maxFontScale: Float): TextUnit {
    if (type != TextUnitType.Sp)
        return this

    val currentFontScale = LocalDensity.current.fontScale
    val desiredFontScale = min(
        a = maxFontScale,
        b = currentFontScale
    )

    return (value / currentFontScale * desiredFontScale).sp
}

/**
 * rememberUpdatedState lets the newest onCollect be called without restarting collection;
 * collection restarts only when the flow, lifecycle owner, state or context changes, and
 * flowWithLifecycle cancels it below the given state and collects the flow again when the
 * lifecycle returns to it.
 */
@Composable
fun <T> CollectFlow(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    onCollect: (Context, T) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentOnCollect by rememberUpdatedState(onCollect)
    LaunchedEffect(flow, lifecycleOwner, state, context) {
        flow.flowWithLifecycle(lifecycleOwner.lifecycle, state)
            .collect { currentOnCollect(context, it) }
    }
}

@Composable
fun ContainerBoundsChangedEffect(
    bounds: Rect?,
    onUpdateContainerBounds: (Rect) -> Unit,
    leftContentAreaRatio: Float = 0f
) {
    // A change in either bounds or leftContentAreaRatio relaunches the effect; null bounds report
    // nothing.
    LaunchedEffect(
        key1 = bounds,
        key2 = leftContentAreaRatio,
    ) {
        bounds?.let { bounds ->
            onUpdateContainerBounds(
                bounds.copy(top = bounds.top, bottom = bounds.bottom)
            )
        }
    }
}


/**
 * block receives the state belonging to each piece of content, so during the cross-fade the
 * outgoing content still draws with its old value.
 */
@Composable
fun FadeInFadeOutContent(targetState: Any?, block: @Composable (targetState: Any?) -> Unit) {
    AnimatedContent(
        targetState = targetState,
        label = "",
        transitionSpec = { fadeInFadeOutSpec },
    ) { state ->
        block(state)
    }
}

@Composable
fun FadingVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    durationMillis: Int = 150,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // Unlike FadeInFadeOutContent this uses the default easing and a configurable duration, fading
    // one piece of content in or out.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(tween(durationMillis = durationMillis)),
        exit = fadeOut(tween(durationMillis = durationMillis)),
        content = content,
    )
}

@Composable
fun SetUpMaterial3BottomSheetSystemBars(color: Color) {
    // The window is found only when this composition's view sits in a dialog whose parent provides
    // one; otherwise it is null and every call below is skipped.
    val window = (LocalView.current.parent as? DialogWindowProvider)
        ?.window
    val context = LocalContext.current
    // Runs again only when the window or context changes; the light or dark system-bar choice
    // follows the luminance of color.
    LaunchedEffect(window, context) {
        window?.setNavigationBarColor(context.navigationBarColor())
        window?.setSystemBarsFlag(false)
        window?.setLightSystemBars(color.isLightColor())
    }
}

/**
 * Draws behind the content a transparent rounded rectangle whose shadow layer is the only visible
 * result; alpha replaces the colour's own alpha.
 */
fun Modifier.advancedShadow(
    color: Color = Color.Black,
    alpha: Float = 1f,
    cornersRadius: Dp = 0.dp,
    shadowBlurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp
): Modifier = drawBehind {
    val shadowColor = color.copy(alpha = alpha).toArgb()
    val transparentColor = color.copy(alpha = 0f).toArgb()
    drawIntoCanvas { canvas ->
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        // The shape itself stays transparent, only its shadow layer is visible
        frameworkPaint.color = transparentColor
        frameworkPaint.setShadowLayer(
            shadowBlurRadius.toPx(),
            offsetX.toPx(),
            offsetY.toPx(),
            shadowColor
        )
        // Spread insets the rectangle on every side: for a 100 × 50 px element, 4 dp at density 2
        // gives 8 px, so the rectangle runs from (8, 8) to (92, 42).
        canvas.drawRoundRect(
            spread.toPx(),
            spread.toPx(),
            size.width - spread.toPx(),
            size.height - spread.toPx(),
            cornersRadius.toPx(),
            cornersRadius.toPx(),
            paint
        )
    }
}

/**
 * On a tablet the button gets a minimum width from a dimension resource and can grow to fit its
 * content; on other devices it fills the available width.
 */
fun Modifier.buttonWidth(): Modifier = composed {
    if (isTablet)
        widthIn(min = dimensionResource(R.dimen.floating_button_width))
    else
        fillMaxWidth()
}

@Composable
fun dpToPx(dpValue: Dp): Float = with(LocalDensity.current) { dpValue.toPx() }

/**
 * The app's clickable: a bounded ripple and the button role.
 */
fun Modifier.appClickable(onClick: () -> Unit): Modifier = rippleClickable(onClick = onClick)
