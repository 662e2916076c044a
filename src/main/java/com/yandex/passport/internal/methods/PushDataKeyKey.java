/*
 * Singleton BundleEntry for key "push-data-key", the string that both PushDataKey methods also
 * use.
 */
package com.yandex.passport.internal.methods;

public final class PushDataKeyKey extends BundleEntry {

    public static final PushDataKeyKey INSTANCE = new PushDataKeyKey();

    private PushDataKeyKey() {
        super("push-data-key");
    }
}
