/*
 * Singleton ParcelableListArgument under key "uids-list", constructed with flag false; access
 * through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class UidsListMethod extends ParcelableListArgument {
    public static final UidsListMethod INSTANCE = new UidsListMethod();

    private UidsListMethod() {
        super("uids-list", false);
    }
}
