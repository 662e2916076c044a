package com.yandex.messaging.internal.actions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.AuthorizedComponent;
import com.yandex.messaging.internal.authorized.ChatRequestManager;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.net.Error;

import subscriptions.Subscription2;

/**
 * An action on one chat: once the user component is ready, it waits for the chat's component
 * (through the chat request manager) and runs execute(ChatInfo, ChatComponent2), whose default runs
 * perform(ChatInfo, ChatComponent2). Written from its subclasses, which override one or the other.
 */
public abstract class ChatAction extends UserComponentAction implements ChatRequestManager.ChatRequestCallback {

    protected final ChatRequest chatRequest;

    /** What matches(...) compares between two actions of one kind: the chat request. */
    protected final Object key;

    private Subscription2 chatSubscription;

    protected ChatAction(ChatRequest chatRequest) {
        this.chatRequest = chatRequest;
        this.key = chatRequest;
    }

    public Object getKey() {
        return key;
    }

    public ChatRequest getChatRequest() {
        return chatRequest;
    }

    public ChatRequest request() {
        return chatRequest;
    }

    @Override
    public boolean isSameAction(Action2 existingAction) {
        return isSameChatAction(existingAction) || matches(existingAction);
    }

    public boolean isSameChatAction(Action2 action) {
        return false;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (chatSubscription != null) {
            chatSubscription.close();
            chatSubscription = null;
        }
    }

    @Override
    protected void execute(AuthorizedComponent component) {
        chatSubscription = component.getChatRequestManager().subscribeInfo(chatRequest, this);
    }

    @Override
    public void onComponentReady(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        execute(chatInfo, chatComponent);
    }

    @Override
    public void onError(Error error) {
        complete();
    }

    public void execute(ChatInfo chatInfo, ChatComponent2 component) {
        perform(chatInfo, component);
    }

    public void perform(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        complete();
    }
}
