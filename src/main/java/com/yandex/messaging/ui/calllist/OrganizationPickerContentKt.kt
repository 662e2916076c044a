/*
 * Hosts an OrganizationChooserBrick inside Compose by wrapping a BrickSlotView in a FrameLayout
 * through AndroidView. The factory builds the container once, and each update inserts the brick
 * only if the slot is still empty.
 */
package com.yandex.messaging.ui.calllist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.ui.chatlist.organizations.CutoutConstraintLayout
import com.yandex.messaging.ui.chatlist.organizations.OrganizationChooserBrick

@Composable
internal fun OrganizationPickerContent(brick: OrganizationChooserBrick, modifier: Modifier = Modifier) {
  // Remembered so the slot view keeps the same id across recompositions.
  val viewId = remember { View.generateViewId() }
  AndroidView(
    factory = { context ->
      createBrickSlotContainer(viewId, context)
    },
    modifier = modifier,
    update = { container ->
      attachBrick(brick, container)
    }
  )
}

private fun createBrickSlotContainer(viewId: Int, context: Context): FrameLayout {
  return FrameLayout(context).apply {
    addView(BrickSlotView(context).apply {
      id = viewId
      layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
      )
    })
  }
}

private fun attachBrick(brick: OrganizationChooserBrick, container: FrameLayout) {
  val slotView = container.getChildAt(0) as? BrickSlotView
  // The update block runs again on each recomposition; the empty check keeps the brick from being
  // inserted twice.
  if (slotView != null && slotView.childCount == 0) {
    // The cast throws if the brick's root is not a CutoutConstraintLayout.
    val rootView = brick.ui.root as CutoutConstraintLayout
    // The brick's view may still be attached to a previous container
    (rootView.parent as? ViewGroup)?.removeView(rootView)
    slotView.insert(brick)
  }
}
