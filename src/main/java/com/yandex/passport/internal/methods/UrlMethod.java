/*
 * Singleton RequiredParcelableArgument under key "url" with flag false; UrlKey shares the string.
 */
package com.yandex.passport.internal.methods;

public final class UrlMethod extends RequiredParcelableArgument {
    public static final UrlMethod INSTANCE = new UrlMethod();

    private UrlMethod() {
        super("url", false);
    }
}
