/*
 * Contract for sending a MessageDraft to a chat with a PendingListener, which returns a
 * Cancellable, and for removing a message by its LocalMessageRef.
 */
package app.message;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.LocalMessageRef;

public interface PendingSender {
    Cancellable send(MessageDraft messageDraft, ChatRequest chatRequest, PendingListener pendingListener);

    void remove(LocalMessageRef localMessageRef);
}
