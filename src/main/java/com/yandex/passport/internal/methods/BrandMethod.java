/*
 * Singleton required string argument keyed "brand"; the private constructor keeps INSTANCE the
 * only one.
 */
package com.yandex.passport.internal.methods;

public final class BrandMethod extends RequiredStringArgument {
    public static final BrandMethod INSTANCE = new BrandMethod();

    private BrandMethod() {
        super("brand");
    }
}
