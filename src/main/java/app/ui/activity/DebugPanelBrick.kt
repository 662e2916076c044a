/*
 * On every attach, builds a fresh debug panel content brick from DebugPanelBricks and shows it in
 * the panel's slot.
 */
package app.ui.activity

import android.app.Activity
import app.bricks.BaseBrick
import com.yandex.bricks.Brick
import javax.inject.Inject

internal class DebugPanelBrick @Inject constructor(
    override val ui: BottomProgressPanelManager,
    private val activity: Activity,
) : BaseBrick() {
    private fun contentBrick(): Brick = DebugPanelBricks.createBrick(activity)

    override fun onAttach() {
        super.onAttach()
        ui.slot.showBrick(contentBrick())
    }
}
