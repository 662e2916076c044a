/*
 * Singleton RequiredParcelableArgument under key "passport-filter", constructed with flag true;
 * access through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class PassportFilterMethod extends RequiredParcelableArgument {
    public static final PassportFilterMethod INSTANCE = new PassportFilterMethod();

    private PassportFilterMethod() {
        super("passport-filter", true);
    }
}
