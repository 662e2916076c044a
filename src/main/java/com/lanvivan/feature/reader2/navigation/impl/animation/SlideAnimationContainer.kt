/*
 * Draws the page bitmap being dragged, shifted horizontally by the drag offset, while a slide
 * gesture is in progress, and draws nothing otherwise.
 */
package com.lanvivan.feature.reader2.navigation.impl.animation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanvivan.core.ui.compose.utils.toDp
import reader.drag.DragState
import reader.drag.SlideAnimationManager

@Composable
internal fun SlideAnimationContainer(slideAnimationManager: SlideAnimationManager) {
    // Collected with the lifecycle, so updates arrive only while the owner is at least started,
    // and each new DragState recomposes the overlay.
    val dragState by slideAnimationManager.dragState.collectAsStateWithLifecycle()
    SlideAnimationContainer(dragState)
}

@Composable
private fun SlideAnimationContainer(dragState: DragState) {
    if (dragState !is DragState.Dragging) return

    // toDp turns the offset into the Dp that Modifier.offset expects; the height fills the parent
    // while the width stays the bitmap's own.
    val currentPageOffsetDp = dragState.offset.toDp()
    Image(
        modifier = Modifier
            .offset(x = currentPageOffsetDp)
            .fillMaxHeight(),
        bitmap = dragState.bitmap.asImageBitmap(),
        contentDescription = null,
    )
}
