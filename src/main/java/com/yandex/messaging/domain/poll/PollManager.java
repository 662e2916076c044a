package com.yandex.messaging.domain.poll;

import javax.inject.Inject;

/**
 * Per-chat service of the chat component (ChatComponent2.pollManager()). No caller uses a member of it yet.
 */
public class PollManager {
    @Inject
    public PollManager() {
    }
}
