package com.yandex.messaging.internal.view.stickers.bottomsheet

/**
 * The bottom panel that StickerMenuController shows; [Listener] hears how it closed. Written from
 * its callers (StickerMenuController, app.chat.input.ChatInputPresenter).
 */
interface BottomProgressPanelManager {

    interface Listener {
        fun onCancelled()
        fun onConfirmed()
    }
}
