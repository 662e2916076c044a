package com.yandex.passport.internal.methods;

/**
 * Singleton required parcelable argument stored under "passport-uid".
 */
public final class PassportUidKey extends RequiredParcelableArgument {
    public static final PassportUidKey INSTANCE = new PassportUidKey();

    private PassportUidKey() {
        super("passport-uid", false);
    }
}
