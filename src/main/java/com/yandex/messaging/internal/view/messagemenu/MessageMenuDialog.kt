/*
 * Bottom-sheet dialog that hosts the message menu brick and, when a reaction is picked, swaps in a
 * public reaction list for that message. At construction it sets itself as callback of both bricks
 * and styles its window. It then ties its lifetime to the activity's lifecycle, so that activity
 * destruction dismisses it. The lifecycle observer is removed again in onDismissed.
 */
package com.yandex.messaging.internal.view.messagemenu

import android.app.Activity
import android.content.DialogInterface
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleObserver
import com.yandex.messaging.internal.ServerMessageRef
import debug.Assertions
import dialogs.BaseBottomSheetBrick
import experiments.ExperimentConfig
import javax.inject.Inject
import reactions.PublicReactionListBrick

class MessageMenuDialog @Inject constructor(
    private val activity: Activity,
    menuBrick: MessageMenuBrick,
    private val publicReactionListBrick: PublicReactionListBrick,
    experimentConfig: ExperimentConfig
) : BaseBottomSheetBrick(activity, experimentConfig), MessageMenuBrick.Callback2, DialogInterface.OnCancelListener, LifecycleObserver {

    /**
     * Holds the dialog only until the first onDestroy, then drops the reference.
     */
    private val lifecycleObserver = DismissOnDestroyObserver(this)

    init {
        menuBrick.callback = this
        publicReactionListBrick.setCallback(this)
        window!!.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // Dims the content behind the sheet to half strength.
        window!!.setDimAmount(0.5F)
        // Only a LifecycleOwner activity can dismiss the dialog on destroy; any other activity
        // reports an assertion failure unless assertions are disabled.
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(lifecycleObserver)
        } else {
            if (!Assertions.isDisabled()) {
                Assertions.fail("Activity: ${activity.javaClass.name} is not instance of LifecycleOwner, what can potentially lead to memory leak")
            }
        }
        // Attached after the callbacks are set, so the brick already reports to this dialog.
        bottomSheet().attachBrick(menuBrick)
    }

    override fun onDismissed() {
        super.onDismissed()
        if (activity is LifecycleOwner) {
            activity.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    override fun onShown() {
        bottomSheet().showContent()
    }

    override fun close() {
        dismiss()
    }

    override fun onReactionSelected(messageReference: ServerMessageRef, maxChatsLimit: Int) {
        // The reaction list is bound to the chosen message and its chat limit.
        bottomSheet().attachReactionList(publicReactionListBrick, PublicReactionListBrick.fromRef(messageReference, maxChatsLimit))
    }

    override fun onCancel(dialog: DialogInterface?) {
        close()
    }

    class DismissOnDestroyObserver(private var dialog: AppCompatDialog?) : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            dialog?.dismiss()
            dialog = null
        }

    }
}
