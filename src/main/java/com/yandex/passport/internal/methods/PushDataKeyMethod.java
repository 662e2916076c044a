/*
 * Singleton RequiredParcelableArgument for key "push-data-key" with flag true;
 * PushDataKeyOptionalMethod is its optional counterpart.
 */
package com.yandex.passport.internal.methods;

public final class PushDataKeyMethod extends RequiredParcelableArgument {

    public static final PushDataKeyMethod INSTANCE = new PushDataKeyMethod();

    private PushDataKeyMethod() {
        super("push-data-key", true);
    }
}
