package app.mediabrowser;

import com.yandex.messaging.internal.LocalMessageRef;

/**
 * Exposes a sequence number and a message reference for a local message.
 */
public interface LocalMessageSource extends LocalChatAction {
    long getSequence();

    LocalMessageRef getMessageRef();
}
