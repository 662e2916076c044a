/*
 * Turns a chat's info and the cache storage into an integer position, chosen by how the position
 * was requested. The static factories return either a shared singleton (first unseen or zero) or a
 * new instance that counts stored messages from a timestamp. Callers then call positionOf with the
 * current ChatInfo and storage.
 */
package com.yandex.messaging.internal.authorized.chat;

import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.LocalMessageRef;
import com.yandex.messaging.internal.ServerMessageRef;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

public abstract class MessagePosition {

    private static MessagePosition noPosition = new MessagePosition() {
        @Override
        public int positionOf(ChatInfo chatInfo, MessengerCacheStorage storage) {
            return -1;
        }
    };

    private static MessagePosition gap = new MessagePosition() {
        @Override
        public int positionOf(ChatInfo chatInfo, MessengerCacheStorage storage) {
            Integer firstUnseenPosition = chatInfo.firstUnseenPosition;
            // A null firstUnseenPosition maps to -1 instead of failing on unboxing, while a stored
            // 7 is returned as 7.
            return firstUnseenPosition == null ? -1 : firstUnseenPosition;
        }
    };

    private static MessagePosition zeroPosition = new MessagePosition() {
        @Override
        public int positionOf(ChatInfo chatInfo, MessengerCacheStorage storage) {
            return 0;
        }
    };

    /**
     * Captures the timestamp in a new anonymous instance on each call. The count is computed only
     * when positionOf runs, so it reflects storage at that time.
     */
    private static MessagePosition positionFrom(long timestamp) {
        return new MessagePosition() {
            @Override
            public int positionOf(ChatInfo chatInfo, MessengerCacheStorage storage) {
                // Delegates to countMessagesInRange with the chat's internal id and the captured
                // timestamp, and returns the result as the position unchanged.
                return storage.countMessagesInRange(chatInfo.chatInternalId, timestamp);
            }
        };
    }

    public static MessagePosition zero() {
        return zeroPosition;
    }

    /**
     * Local and server refs lead to the same timestamp-based position; only the source of the
     * timestamp differs.
     */
    public static MessagePosition fromLocal(LocalMessageRef ref) {
        return positionFrom(ref.getTimestamp());
    }

    public static MessagePosition fromServer(ServerMessageRef ref) {
        return positionFrom(ref.getTimestamp());
    }

    public static MessagePosition fromGap() {
        return gap;
    }

    /**
     * Implementations may return -1 to signal no position, as the gap case does when nothing is
     * unseen.
     */
    public abstract int positionOf(ChatInfo chatInfo, MessengerCacheStorage storage);
}
