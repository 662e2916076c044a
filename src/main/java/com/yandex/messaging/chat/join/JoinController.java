package com.yandex.messaging.chat.join;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.actions.ChatActions;

import javax.inject.Inject;

/**
 * Joins the open chat when the user taps the input area's join button (JoinButtonBrick). Written
 * from its caller: join() hands the chat to the actions queue as its join action.
 */
public class JoinController {

    private final ChatRequest chatRequest;
    private final ChatActions chatActions;

    @Inject
    public JoinController(ChatRequest chatRequest, ChatActions chatActions) {
        this.chatRequest = chatRequest;
        this.chatActions = chatActions;
    }

    public void join() {
        chatActions.enqueueChatJoin(chatRequest);
    }
}
