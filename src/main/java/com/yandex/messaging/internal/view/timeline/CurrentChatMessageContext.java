/*
 * Value holder for one timestamp: a ChatMessageContext subtype whose equals, hashCode and toString
 * all derive from that single long.
 */
package com.yandex.messaging.internal.view.timeline;

public final class CurrentChatMessageContext extends ChatMessageContext {
    private final long timestamp;

    public CurrentChatMessageContext(long timestamp) {
        // Equality and hashing rest only on the timestamp.
        super();
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Also rejects null. Because the class is final, only another CurrentChatMessageContext
        // can match.
        if (!(other instanceof CurrentChatMessageContext)) {
            return false;
        }
        return this.timestamp == ((CurrentChatMessageContext) other).timestamp;
    }

    public int hashCode() {
        // Consistent with equals: equal timestamps give equal hashes.
        return Long.hashCode(this.timestamp);
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // For timestamp 42 this yields CurrentChatMessageContext(timestamp=42).
        stringBuilder.append("CurrentChatMessageContext(timestamp=");
        stringBuilder.append(this.timestamp);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
