/*
 * Singleton RequiredParcelableArgument under key "qr_link" with flag true; use INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class QrLinkMethod extends RequiredParcelableArgument {
    public static final QrLinkMethod INSTANCE = new QrLinkMethod();

    private QrLinkMethod() {
        super("qr_link", true);
    }
}
