/*
 * Builds a dialog that hosts CallMenuBrick in a slot and offers an audio call option and a video
 * call option. Each option starts a call for the injected chat through CallStarter and then closes
 * the dialog. All setup runs in the init block, so the options work as soon as the dialog is
 * constructed.
 */
package calls.ui

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.yandex.bricks.BrickSlot
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.views.BaseDialog
import icons.TextViewIcons
import javax.inject.Inject

class CallMenuDialog @Inject constructor(
    callMenuDialogBrick: CallMenuBrick,
    activity: Activity,
    callStarter: CallStarter,
    chatRequest: ChatRequest
) : BaseDialog(activity) {

    init {
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.msg_d_chat_call_menu_slot)
        val slotView = findViewById<View>(R.id.chat_call_menu_slot)!!
        // The cast throws ClassCastException if the slot view in the layout is not a BrickSlot.
        callMenuDialogBrick.insertInto(slotView as BrickSlot)
        val window = window!!
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // Dims the content behind the dialog to 0.3, on the platform's scale from 0 (no dim) to 1
        // (fully dark).
        window.setDimAmount(0.3f)
        addOption(R.id.chat_call_menu_audio_call, R.drawable.msg_ic_audio_call) { startAudioCall(callStarter, chatRequest) }
        addOption(R.id.chat_call_menu_video_call, R.drawable.msg_ic_video_call) { startVideoCall(callStarter, chatRequest) }
    }

    private fun addOption(@IdRes optionId: Int, @DrawableRes iconId: Int, clickListener: Runnable) {
        val view = findViewById<TextView>(optionId)!!
        TextViewIcons.setIcon(view, iconId)
        // An option becomes visible only through addOption, so any other option in the layout
        // keeps its layout-defined visibility.
        view.visibility = View.VISIBLE
        view.setOnClickListener { runAndDismiss(clickListener) }
    }

    private fun runAndDismiss(runnable: Runnable) {
        // The action runs before dismiss, so the call is started while the dialog is still
        // showing.
        runnable.run()
        dismiss()
    }

    companion object {
        private fun startAudioCall(callStarter: CallStarter, chatRequest: ChatRequest) {
            callStarter.startAudioCall(chatRequest)
        }

        private fun startVideoCall(callStarter: CallStarter, chatRequest: ChatRequest) {
            callStarter.startVideoCall(chatRequest)
        }
    }
}
