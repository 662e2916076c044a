package dialogs

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.views.bottomsheet.BottomSheetContent
import experiments.ExperimentConfig

/**
 * A bottom-sheet dialog whose content is a brick ([BottomSheetContent]) held by [bottomSheet]; the
 * content can be swapped in place. [onShown] runs when the dialog shows and [onDismissed] when it
 * closes. Written from its subclass (messagemenu.MessageMenuDialog).
 */
open class BaseBottomSheetBrick(
    activity: Activity,
    experimentConfig: ExperimentConfig
) : BottomSheetDialog(activity) {

    private val sheet = Sheet(activity)

    init {
        setContentView(sheet.slot)
        setOnShowListener { onShown() }
        setOnDismissListener { onDismissed() }
    }

    fun bottomSheet(): Sheet = sheet

    open fun onShown() {
    }

    open fun onDismissed() {
    }

    /** The sheet's content slot: one brick at a time, hidden until [showContent]. */
    class Sheet(context: Context) {
        val slot = BrickSlotView(context)

        init {
            slot.visibility = View.INVISIBLE
        }

        fun attachBrick(content: BottomSheetContent) {
            slot.minimumHeight = content.getNavConfiguration().extraHeight
            slot.insert(content.asBrick())
        }

        fun showContent() {
            slot.visibility = View.VISIBLE
        }

        /** Opens [content] (the public reaction list) with [params] in place of the current content. */
        fun attachReactionList(content: BottomSheetContent, params: Bundle) {
            content.restoreState(params)
            attachBrick(content)
            showContent()
        }
    }
}
