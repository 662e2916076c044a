/*
 * Singleton RequiredParcelableArgument under key "push-payload-holder-key", constructed with flag
 * true; access through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class PushPayloadHolderMethod extends RequiredParcelableArgument {

    public static final PushPayloadHolderMethod INSTANCE = new PushPayloadHolderMethod();

    private PushPayloadHolderMethod() {
        super("push-payload-holder-key", true);
    }
}
