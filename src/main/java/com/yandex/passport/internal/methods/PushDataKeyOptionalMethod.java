/*
 * Singleton OptionalParcelableArgument for key "push-data-key" with flag true, the optional
 * counterpart of PushDataKeyMethod.
 */
package com.yandex.passport.internal.methods;

public final class PushDataKeyOptionalMethod extends OptionalParcelableArgument {

    public static final PushDataKeyOptionalMethod INSTANCE = new PushDataKeyOptionalMethod();

    private PushDataKeyOptionalMethod() {
        super("push-data-key", true);
    }
}
