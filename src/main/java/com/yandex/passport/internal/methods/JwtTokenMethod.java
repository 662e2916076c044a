/*
 * Singleton RequiredParcelableArgument under key "jwt_token", constructed with flag true; use
 * INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class JwtTokenMethod extends RequiredParcelableArgument {
    public static final JwtTokenMethod INSTANCE = new JwtTokenMethod();

    private JwtTokenMethod() {
        super("jwt_token", true);
    }
}
