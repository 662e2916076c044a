/*
 * Resolves a chat from an invite hash by calling the messaging API, then reports the result to the
 * caller's callback. createChat must run on the looper injected as messenger_logic. The API's chat
 * callback is adapted: onChatReady passes only the chat data on and drops the user data, and
 * onError forwards the error unchanged.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.core.net.entities.ChatData;
import com.yandex.messaging.core.net.entities.UserData;
import com.yandex.messaging.internal.net.Error;
import com.yandex.messaging.internal.net.MessagingApi;

import javax.inject.Inject;
import javax.inject.Named;

import debug.Assertions;

public class ChatCreator2 {

    public interface ChatCreationCallback {
        void onSuccess(ChatData chatData);
        void onError(Error error);
    }

    private final MessagingApi netClient;

    private final Looper looper;

    @Inject
    ChatCreator2(MessagingApi netClient,
                 @Named("messenger_logic") Looper looper) {
        this.netClient = netClient;
        this.looper = looper;
    }

    /**
     * Returns the Cancellable that the API call gives back, so the caller can stop the lookup. The
     * hash is passed as the API call's last argument.
     */
    Cancellable createChat(String hash, final ChatCreationCallback callback) {
        Assertions.assertSameLooper(looper, Looper.myLooper());

        return netClient.getChatByInviteHash(new MessagingApi.ChatCallback() {
            @Override
            public void onError(Error error) {
                callback.onError(error);
            }

            @Override
            public void onChatReady(ChatData chatData, UserData myUser) {
                callback.onSuccess(chatData);
            }
        }, hash);
    }
}
