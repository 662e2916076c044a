/*
 * Singleton RequiredStringArgument under key "from-value-key", obtained only through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class FromValueKey extends RequiredStringArgument {

    public static final FromValueKey INSTANCE = new FromValueKey();

    private FromValueKey() {
        super("from-value-key");
    }
}
