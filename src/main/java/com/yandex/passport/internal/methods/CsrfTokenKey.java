/*
 * Singleton RequiredStringArgument bound to the literal key "crsf_token", reached through
 * INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class CsrfTokenKey extends RequiredStringArgument {

    public static final CsrfTokenKey INSTANCE = new CsrfTokenKey();

    private CsrfTokenKey() {
        super("crsf_token");
    }
}
