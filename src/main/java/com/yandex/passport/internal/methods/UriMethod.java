/*
 * Singleton RequiredParcelableArgument under key "uri" with flag false; UriKey shares the string.
 */
package com.yandex.passport.internal.methods;

public final class UriMethod extends RequiredParcelableArgument {
    public static final UriMethod INSTANCE = new UriMethod();

    private UriMethod() {
        super("uri", false);
    }
}
