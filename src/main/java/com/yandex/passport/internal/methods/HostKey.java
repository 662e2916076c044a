/*
 * Singleton RequiredStringArgument under key "host", reached through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class HostKey extends RequiredStringArgument {

    public static final HostKey INSTANCE = new HostKey();

    private HostKey() {
        super("host");
    }
}
