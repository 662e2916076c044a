/*
 * Builds a frame layout with two brick slots, each view wrapped in a public BrickSlotBinder. The
 * primary slot is made by PrimarySlotFactory under the caller's id and fills the parent. The
 * secondary slot is made by SecondarySlotFactory under R.id.auth_brick_slot.
 */
package app.navigation3

import android.app.Activity
import android.view.View
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import com.yandex.bricks.BrickSlotBinder
import com.yandex.dsl.views.layouts.DslFrameLayout
import com.yandex.messaging.R

class DualSlotBrick(
    activity: Activity,
    id: Int
) : ActivityLayoutBuilder(activity) {

    val primarySlot = BrickSlotBinder(view(PrimarySlotFactory, id))
    val secondarySlot = view(SecondarySlotFactory, R.id.auth_brick_slot).let { slotView ->
        BrickSlotBinder(slotView).also { slotView.visibility = View.GONE }
    }

    private fun <V : View> DslFrameLayout.fillParent(currentView: V) {
        currentView.lparams {
            width = matchParent
            height = matchParent
        }
    }

    private fun <V : View> DslFrameLayout.collapseSize(currentView: V) {
        currentView.lparams {
            width = 0
            height = 0
        }
    }

    override fun BrickHost2.layout() = frameLayout {
        primarySlot.view.include {
            fillParent(this)
        }

        // The secondary view stays in the hierarchy but is hidden twice over: it is set GONE where
        // it is declared and given 0×0 layout params here.
        secondarySlot.view.include {
            collapseSize(this)
        }
    }
}
