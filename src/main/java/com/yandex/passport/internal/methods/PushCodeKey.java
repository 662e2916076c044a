/*
 * Singleton OptionalStringArgument under key "push_code", reached only through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class PushCodeKey extends OptionalStringArgument {

    public static final PushCodeKey INSTANCE = new PushCodeKey();

    private PushCodeKey() {
        super("push_code");
    }
}
