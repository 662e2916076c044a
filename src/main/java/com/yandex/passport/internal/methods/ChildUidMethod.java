/*
 * Singleton required parcelable argument keyed "child-uid", built with the second superclass flag
 * set to false.
 */
package com.yandex.passport.internal.methods;

public final class ChildUidMethod extends RequiredParcelableArgument {
    public static final ChildUidMethod INSTANCE = new ChildUidMethod();

    private ChildUidMethod() {
        super("child-uid", false);
    }
}
