/*
 * Gives Compose call sites several alternative names for shared building blocks: click and touch
 * modifiers, semantics clearing, size and screen-class queries, inset selections, tabular-number
 * text styles, month and weekday names, a bounds effect and a shadow. Most functions forward to a
 * single helper defined elsewhere, such as clickableNoRipple, rippleClickable, consumePointers,
 * clearSemantics, tabletContainerWidth, toDp, onSmallHeight, onSmallWidth or isComposePreview.
 * Because of this, differently named functions often give exactly the same result. The functions
 * share no state.
 */
package com.lanvivan.core.ui.compose.utils

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import java.time.DayOfWeek
import java.time.Month

/* Clicks */

fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    onClick: () -> Unit = {},
): Modifier = clickableNoRipple(enabled, onClickLabel, onClick)

/**
 * Same call as noRippleClickable without a click label; emptyRippleClickable below is identical to
 * this one.
 */
fun Modifier.clickableWithoutRipple(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableNoRipple(enabled = enabled, onClick = onClick)

fun Modifier.emptyRippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableNoRipple(enabled = enabled, onClick = onClick)

/**
 * This and the next five functions, through clickableButton, all call rippleClickable with the
 * same arguments, so choosing one over another changes nothing.
 */
fun Modifier.clickableWithRipple(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    rippleClickable(enabled = enabled, onClick = onClick)

fun Modifier.clickableRipple(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    rippleClickable(enabled = enabled, onClick = onClick)

fun Modifier.clickableItem(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    rippleClickable(enabled = enabled, onClick = onClick)

fun Modifier.simpleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    rippleClickable(enabled = enabled, onClick = onClick)

fun Modifier.clickableChip(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    rippleClickable(enabled = enabled, onClick = onClick)

fun Modifier.clickableButton(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    rippleClickable(enabled = enabled, onClick = onClick)

/**
 * Touches on this element go no further, to the content below it.
 */
fun Modifier.interceptTouches(): Modifier = consumePointers()

/**
 * Identical to interceptTouches.
 */
fun Modifier.consumeClicks(): Modifier = consumePointers()

/* Semantics */

fun Modifier.withoutSemantics(): Modifier = clearSemantics()

/**
 * Identical to withoutSemantics. ignoreSemantics below passes its flag on to clearSemantics.
 */
fun Modifier.hideFromAccessibility(): Modifier = clearSemantics()

fun Modifier.ignoreSemantics(ignore: Boolean): Modifier = clearSemantics(ignore)

/**
 * A hidden element keeps its place in the layout but draws nothing and is skipped by
 * accessibility services.
 */
fun Modifier.hideWhen(hidden: Boolean): Modifier =
    if (hidden) alpha(0f).clearSemantics() else this

/* Sizes */

fun Modifier.fillContent(): Modifier = fillMaxSize()

/**
 * adaptiveWidth and maxContentWidth both apply tabletContainerWidth and are interchangeable.
 */
fun Modifier.adaptiveWidth(): Modifier = tabletContainerWidth()

fun Modifier.maxContentWidth(): Modifier = tabletContainerWidth()

/**
 * The top-level pxToDp(Int) and the extension Int.pxToDp() would both compile to a static pxToDp
 * taking an int in this file's class. JvmName keeps their JVM names apart, and the Float pair
 * below needs the same treatment.
 */
@JvmName("pxToDpOf")
@Composable
fun pxToDp(px: Int): Dp = px.toDp()

@JvmName("pxToDpOfFloat")
@Composable
fun pxToDp(px: Float): Dp = px.toDp()

@Composable
fun Int.pxToDp(): Dp = toDp()

@Composable
fun Float.pxToDp(): Dp = toDp()

@Composable
fun spToDp(sp: TextUnit): Dp = sp.toDp()

/**
 * Converts using the current composition's density. For example, 16.dp at density 2.0 gives 32f.
 */
@Composable
fun Dp.toPixels(): Float = with(LocalDensity.current) { this@toPixels.toPx() }

/**
 * Reads the same isSmallDevice value as isSmallDevice(), and isLargeScreen below reads the same
 * isTablet value as isTablet().
 */
@Composable
fun isSmallScreen(): Boolean = isSmallDevice

/**
 * Passes normal=false and small=true to onSmallHeight, so the result is true only on a
 * small-height screen.
 */
@Composable
fun isSmallScreenHeight(): Boolean = onSmallHeight(normal = false, small = true)

@Composable
fun isLargeScreen(): Boolean = isTablet

@Composable
fun <T> whenSmallHeight(normal: T, small: T): T = onSmallHeight(normal, small)

@Composable
fun <T> widthClassValue(normal: T, small: T): T = onSmallWidth(normal, small)

/**
 * Unlike widthClassValue, this passes the device width in dp explicitly to onSmallWidth.
 */
@Composable
fun <T> valueByScreenWidth(normal: T, small: T, deviceWidthDp: Int): T = onSmallWidth(normal, small, deviceWidthDp)

@Composable
fun <T> adaptiveValue(normal: T, tablet: T): T = onTablet(normal, tablet)

/**
 * isInPreviewMode and isInPreview both return isComposePreview().
 */
@Composable
fun isInPreviewMode(): Boolean = isComposePreview()

@Composable
fun isInPreview(): Boolean = isComposePreview()

/**
 * remember has no keys here, so the first value is kept for as long as the call stays in
 * composition. For example, being called with 1 and later with 2 still returns 1.
 */
@Composable
fun <T> rememberValue(value: T): T = remember { value }

/* Insets */

fun WindowInsets.horizontalAndBottom(): WindowInsets = only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)

/**
 * Keeps the horizontal and bottom sides, the same as horizontalAndBottom, contentInsets,
 * toSheetInsets and sheetInsets; all five return the same insets.
 */
fun WindowInsets.withoutTop(): WindowInsets = only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)

fun WindowInsets.horizontalOnly(): WindowInsets = only(WindowInsetsSides.Horizontal)

fun WindowInsets.onlyTop(): WindowInsets = only(WindowInsetsSides.Top)

/**
 * A list's content keeps clear of the side and bottom bars; its top is left to the toolbar.
 */
fun WindowInsets.contentInsets(): WindowInsets = only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)

/**
 * The top-level contentInsets(WindowInsets) and the extension WindowInsets.contentInsets() would
 * clash as the same static JVM method, so this one is renamed.
 */
@JvmName("contentInsetsOf")
fun contentInsets(insets: WindowInsets): WindowInsets = insets.contentInsets()

/**
 * A bottom sheet rises from the bottom bar, so only its sides and bottom are padded.
 */
fun WindowInsets.toSheetInsets(): WindowInsets = only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)

fun WindowInsets.sheetInsets(): WindowInsets = only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)

/**
 * Returns the receiver unchanged, with all sides included.
 */
fun WindowInsets.screenInsets(): WindowInsets = this

/* Text */

fun TextStyle.withTabularNumbers(): TextStyle = tabularNumbers

/**
 * Identical to withTabularNumbers.
 */
fun TextStyle.monospacedDigits(): TextStyle = tabularNumbers

/**
 * A null string returns the default without any parsing. Otherwise toColorSafe gets the same
 * default, and a null from it also falls back to the default.
 */
fun String?.toColorOrDefault(default: Color): Color = this?.toColorSafe(default) ?: default

/* Dates */

@Composable
fun monthName(month: Month): String = formatMonth(month)

@Composable
fun shortMonthName(month: Month): String = formatMonthShort(month)

@Composable
fun genitiveMonthName(month: Month): String = formatMonthGenitive(month)

/**
 * dayOfWeekShortName and dayOfWeekFullName call the short and full formatters on the day itself.
 */
@Composable
fun dayOfWeekShortName(dayOfWeek: DayOfWeek): String = dayOfWeek.formatDayOfWeek()

@Composable
fun dayOfWeekFullName(dayOfWeek: DayOfWeek): String = dayOfWeek.formatDayOfWeekFull()

/* Effects */

@Composable
fun ContainerBoundsEffect(
    bounds: Rect?,
    onUpdateContainerBounds: (Rect) -> Unit,
    leftContentAreaRatio: Float = 0f,
) = ContainerBoundsChangedEffect(bounds, onUpdateContainerBounds, leftContentAreaRatio)

/**
 * A coloured shadow under the element; [borderRadius] rounds it like the element's corners.
 */
fun Modifier.coloredShadow(
    color: Color = Color.Black,
    alpha: Float = 1f,
    borderRadius: Dp = 0.dp,
    shadowRadius: Dp = 0.dp,
    spread: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
): Modifier = advancedShadow(color, alpha, borderRadius, shadowRadius, offsetY, offsetX, spread)

/**
 * The [modifier] is applied unless [skip] is true; then the element goes without it (a two-line
 * snippet title, for one, keeps no subtitle offset or tag).
 */
fun modifySkippableIf(modifier: Modifier, skip: Boolean): Modifier = if (skip) Modifier else modifier

/* The device classes, called as functions */

@Composable
@JvmName("isTabletCall")
fun isTablet(): Boolean = isTablet

/**
 * The body reads the property isVertical, not this function. JvmName gives the function a JVM name
 * apart from that property's getter, as is done for isTablet and isSmallDevice.
 */
@Composable
@JvmName("isVerticalCall")
fun isVertical(): Boolean = isVertical

@Composable
@JvmName("isSmallDeviceCall")
fun isSmallDevice(): Boolean = isSmallDevice
