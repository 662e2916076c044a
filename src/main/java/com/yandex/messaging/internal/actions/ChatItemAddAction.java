/*
 * Chat action that starts a download keyed by chat id, with the authorized user as the downloader,
 * and completes once the download is started. isSameAction pairs it with ChatItemRemoveAction, so
 * an add and a remove for the same request and key are recognised as the same pending work.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.FilesDownloaderWrapper;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class ChatItemAddAction extends ChatAction {
    private final String chatId;
    private final String value;
    /**
     * Set by the first perform and kept for cancel. While it is null, cancel only runs the base
     * cancel; a later perform reuses the stored downloader instead of fetching it again.
     */
    private FilesDownloaderWrapper cancelAction;

    public ChatItemAddAction(ChatRequest chatRequest, String chatId, String value) {
        super(chatRequest);
        this.chatId = chatId;
        this.value = value;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (cancelAction != null) {
            cancelAction.cancelDownload2(chatId);
        }
    }

    @Override
    public boolean isSameAction(Action2 other) {
        if (other instanceof ChatItemRemoveAction) {
            ChatItemRemoveAction action = (ChatItemRemoveAction) other;
            if (action.getChatRequest().equals(chatRequest)) {
                return chatId.equals(action.getKey());
            }
        }
        return false;
    }

    @Override
    public void perform(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        if (cancelAction == null) {
            cancelAction = chatComponent.authorizedUser();
        }
        cancelAction.startDownload(chatId, value);
        complete();
    }

    public String getKey() {
        return chatId;
    }
}
