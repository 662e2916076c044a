/*
 * Callbacks for message storage changes: a full invalidation, a new count, or a changed range
 * between two cursors.
 */
package com.yandex.messaging.internal;

import com.yandex.messaging.internal.storage.MessageCursor;
import com.yandex.messaging.internal.storage.StepChain;

public interface StorageListener {
    void onInvalidated();

    void onCountChanged(int steps);

    void onRangeChanged(MessageCursor prev, StepChain steps, MessageCursor next);
}
