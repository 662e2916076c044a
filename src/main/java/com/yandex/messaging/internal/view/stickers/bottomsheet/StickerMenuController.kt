package com.yandex.messaging.internal.view.stickers.bottomsheet

import android.app.Activity
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject

/**
 * Shows a sticker pack (or a shared link) in a bottom sheet over the chat. Written from its callers
 * (TimelinePresenter: a sticker's pack; ChatInputPresenter: a shared link with a listener). The
 * sheet names what it shows; closing it tells the listener it was cancelled.
 */
class StickerMenuController @Inject constructor(
    private val activity: Activity,
) {

    fun show(packId: String, listener: BottomProgressPanelManager.Listener?) {
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(TextView(activity).apply { text = packId })
        dialog.setOnCancelListener { listener?.onCancelled() }
        dialog.show()
    }
}
