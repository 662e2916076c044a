/*
 * Singleton OptionalStringArgument under key "uri", the same string UriMethod uses.
 */
package com.yandex.passport.internal.methods;

public final class UriKey extends OptionalStringArgument {

    public static final UriKey INSTANCE = new UriKey();

    private UriKey() {
        super("uri");
    }
}
