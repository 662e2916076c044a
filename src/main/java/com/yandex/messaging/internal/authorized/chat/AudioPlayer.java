package com.yandex.messaging.internal.authorized.chat;

import javax.inject.Inject;

/**
 * Per-chat service of the chat component (ChatComponent2.audioPlayer()). No caller uses a member of it yet.
 */
public class AudioPlayer {
    @Inject
    public AudioPlayer() {
    }
}
