/*
 * Singleton RequiredParcelableArgument for key "parent-uid", constructed with flag false; use
 * INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class ParentUidMethod extends RequiredParcelableArgument {
    public static final ParentUidMethod INSTANCE = new ParentUidMethod();

    private ParentUidMethod() {
        super("parent-uid", false);
    }
}
