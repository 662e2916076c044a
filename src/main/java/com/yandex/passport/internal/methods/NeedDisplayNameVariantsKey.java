/*
 * Singleton SimpleKeyMethod for key "need-display-name-variants"; NeedDisplayNameVariantsParam
 * pairs it with a boolean.
 */
package com.yandex.passport.internal.methods;

public final class NeedDisplayNameVariantsKey extends SimpleKeyMethod {

    public static final NeedDisplayNameVariantsKey INSTANCE = new NeedDisplayNameVariantsKey();

    private NeedDisplayNameVariantsKey() {
        super("need-display-name-variants");
    }
}
