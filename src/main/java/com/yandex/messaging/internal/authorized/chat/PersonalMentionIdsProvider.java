package com.yandex.messaging.internal.authorized.chat;

import javax.inject.Inject;

/**
 * Per-chat service of the chat component (ChatComponent2.threadlessRepository()). No caller uses a member of it yet.
 */
public class PersonalMentionIdsProvider {
    @Inject
    public PersonalMentionIdsProvider() {
    }
}
