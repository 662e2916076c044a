/*
 * Chat action that retains the chat's addressee in the restrictions controller when there is one.
 * It then reports the chat to the launcher with the given mode and completes from the launcher's
 * callback. cancel undoes both steps.
 */
package com.yandex.messaging.internal.actions;

import androidx.annotation.Nullable;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.AuthorizedComponent;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.authorized.restrictions.RestrictionsController;

public class RestrictionsSubscribeAction extends ChatAction {

    private final int mode;
    @Nullable private Cancellable subscription;
    /**
     * Stays null for chats without an addressee, which is why the release in cancel is
     * conditional.
     */
    @Nullable private RestrictionsController restrictions;

    RestrictionsSubscribeAction(ChatRequest request, int mode) {
        super(request);
        this.mode = mode;
    }

    @Override
    public void cancel() {
        super.cancel();
        // A release is only needed when an addressee was retained; the launcher subscription is
        // cancelled here as well.
        if (restrictions != null) {
            restrictions.release();
        }
        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }
    }

    @Override
    public void execute(ChatInfo chatInfo, ChatComponent2 component) {
        // Chats without an addressee id skip the retain step; the launcher report still runs.
        if (chatInfo.addresseeId != null) {
            restrictions = component.restrictions();
            restrictions.retainUser(chatInfo.addresseeId);
        }
        subscription = component.chatLauncher().reportChat(mode, this::complete);
    }

    @Override
    protected void execute(AuthorizedComponent component) {
        super.execute(component);
    }
}
