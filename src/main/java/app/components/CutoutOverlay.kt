/*
 * Dims the whole activity window except a rounded, see-through hole over a given rectangle, and
 * reports any tap through onDismiss. DecorViewOverlay adds a ComposeView that fills the window's
 * decor view and hosts CutoutOverlay, then removes it when the effect is disposed. A new
 * cutoutRect disposes the old overlay before a fresh one is added.
 */
package app.components

import android.app.Activity
import android.view.ViewGroup
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import app.theme.DsTheme

@Composable
private fun CutoutOverlay(cutoutRect: Rect, onDismiss: () -> Unit) {
    // Paired with a null indication below, so a tap on the dim shows no ripple or highlight.
    val source = remember { MutableInteractionSource() }
    val density = LocalDensity.current
    // The theme radius is converted to pixels because the draw calls below take pixel values.
    val cornerRadiusPx = with(density) { DsTheme.borders.cornerRadius.toPx() }
    // Rebuilt only when the rect changes; the canvas fills the decor view, so the rect is read
    // relative to the decor view's top-left corner.
    val cutoutOffset = remember(cutoutRect) { Offset(cutoutRect.left, cutoutRect.top) }
    val cutoutSize = remember(cutoutRect) { Size(cutoutRect.width, cutoutRect.height) }

    Canvas(
        modifier = Modifier
            .fillMaxSize()
            // An offscreen layer lets BlendMode.Clear punch the cutout through the dim
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .clickable(interactionSource = source, indication = null, onClick = onDismiss)
    ) {
        // Half-transparent black over the whole canvas forms the dim.
        drawRect(color = Color.Black.copy(alpha = 0.5f))

        // BlendMode.Clear zeroes the pixels under the rounded rect whatever the color, so the
        // window below shows through the hole.
        drawRoundRect(
            color = Color.Transparent,
            topLeft = cutoutOffset,
            size = cutoutSize,
            cornerRadius = CornerRadius(cornerRadiusPx),
            blendMode = BlendMode.Clear
        )
    }
}

@Composable
fun DecorViewOverlay(cutoutRect: Rect, onDismiss: () -> Unit) {
    // Without an activity in the composition, no overlay is shown.
    val activity = LocalActivity.current ?: return
    // Keyed only on cutoutRect: a new rect disposes the current overlay and adds a new one.
    DisposableEffect(cutoutRect) {
        addDecorViewOverlay(activity, cutoutRect, onDismiss)
    }
}

private fun addDecorViewOverlay(
    activity: Activity,
    cutoutRect: Rect,
    onDismiss: () -> Unit
): DisposableEffectResult {
    // The cast throws if the decor view is not a ViewGroup.
    val decorView = activity.window.decorView as ViewGroup
    val overlayView = ComposeView(context = activity).apply {
        setContent { CutoutOverlay(cutoutRect, onDismiss) }
    }

    // Added as the last child, so it draws above the activity's content and gets touches first.
    decorView.addView(
        overlayView,
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    )

    return object : DisposableEffectResult {
        override fun dispose() {
            // Removing the view here ends the overlay when the composable leaves or the rect
            // changes.
            decorView.removeView(overlayView)
        }
    }
}
