/*
 * Singleton OptionalStringArgument under key "push_id"; PushIdParam supplies its value.
 */
package com.yandex.passport.internal.methods;

public final class PushIdKey extends OptionalStringArgument {

    public static final PushIdKey INSTANCE = new PushIdKey();

    private PushIdKey() {
        super("push_id");
    }
}
