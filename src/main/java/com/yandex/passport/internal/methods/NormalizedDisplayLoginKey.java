/*
 * Singleton RequiredStringArgument for key "normalized_display_login"; the private constructor
 * leaves INSTANCE as the sole instance.
 */
package com.yandex.passport.internal.methods;

public final class NormalizedDisplayLoginKey extends RequiredStringArgument {

    public static final NormalizedDisplayLoginKey INSTANCE = new NormalizedDisplayLoginKey();

    private NormalizedDisplayLoginKey() {
        super("normalized_display_login");
    }
}
