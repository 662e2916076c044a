/*
 * Singleton OptionalStringArgument under key "extra_tag", paired with values by ExtraTagParam.
 */
package com.yandex.passport.internal.methods;

public final class ExtraTagKey extends OptionalStringArgument {

    public static final ExtraTagKey INSTANCE = new ExtraTagKey();

    private ExtraTagKey() {
        super("extra_tag");
    }
}
