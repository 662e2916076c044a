/*
 * Singleton OptionalStringArgument under key "extra"; ExtraParam supplies its value.
 */
package com.yandex.passport.internal.methods;

public final class ExtraKey extends OptionalStringArgument {

    public static final ExtraKey INSTANCE = new ExtraKey();

    private ExtraKey() {
        super("extra");
    }
}
