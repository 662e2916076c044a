/*
 * Singleton ParcelableListArgument for key "alias_types", built with flag false and reached
 * through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class AliasTypesMethod extends ParcelableListArgument {
    public static final AliasTypesMethod INSTANCE = new AliasTypesMethod();

    private AliasTypesMethod() {
        super("alias_types", false);
    }
}
