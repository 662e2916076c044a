/*
 * Singleton RequiredStringArgument for key "master-token"; construction is private, so use
 * INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class MasterTokenKey extends RequiredStringArgument {

    public static final MasterTokenKey INSTANCE = new MasterTokenKey();

    private MasterTokenKey() {
        super("master-token");
    }
}
