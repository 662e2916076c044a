package com.yandex.passport.internal.methods;

/**
 * Singleton required parcelable argument keyed "passport-client-token", built like ChildUidMethod
 * with the second superclass flag set to false.
 */
public final class PassportClientTokenMethod extends RequiredParcelableArgument {
    public static final PassportClientTokenMethod INSTANCE = new PassportClientTokenMethod();

    private PassportClientTokenMethod() {
        super("passport-client-token", false);
    }
}
