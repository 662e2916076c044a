/*
 * Singleton SimpleKeyMethod for key "is_in_background"; IsInBackgroundParam supplies a boolean
 * value for it.
 */
package com.yandex.passport.internal.methods;

public final class IsInBackgroundKey extends SimpleKeyMethod {

    public static final IsInBackgroundKey INSTANCE = new IsInBackgroundKey();

    private IsInBackgroundKey() {
        super("is_in_background");
    }
}
