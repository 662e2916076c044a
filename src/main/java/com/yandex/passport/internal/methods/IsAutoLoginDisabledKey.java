/*
 * Singleton SimpleKeyMethod for key "is-auto-login-disabled"; IsAutoLoginDisabledParam attaches a
 * boolean to it.
 */
package com.yandex.passport.internal.methods;

public final class IsAutoLoginDisabledKey extends SimpleKeyMethod {

    public static final IsAutoLoginDisabledKey INSTANCE = new IsAutoLoginDisabledKey();

    private IsAutoLoginDisabledKey() {
        super("is-auto-login-disabled");
    }
}
