/*
 * Singleton SimpleKeyMethod bound to key "saved_push_payload_removed"; the private constructor
 * leaves INSTANCE as the sole instance.
 */
package com.yandex.passport.internal.methods;

public final class SavedPushPayloadRemovedKey extends SimpleKeyMethod {

    public static final SavedPushPayloadRemovedKey INSTANCE = new SavedPushPayloadRemovedKey();

    private SavedPushPayloadRemovedKey() {
        super("saved_push_payload_removed");
    }
}
