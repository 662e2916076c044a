package suggest

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotBinder
import javax.inject.Inject

/**
 * The text suggestions strip above the chat input. ChatTimelinePresenter gives it the timeline's
 * text suggest slot on start, and it shows itself there. Written from its callers.
 */
class SuggestBrick @Inject constructor(private val activity: Activity) : Brick() {

    override fun createView(): View = FrameLayout(activity)

    fun setSlot(slot: BrickSlotBinder) {
        slot.showBrick(this)
    }
}
