/*
 * Singleton OptionalStringArgument under key "token-value"; TokenValueParam supplies its value.
 */
package com.yandex.passport.internal.methods;

public final class TokenValueKey extends OptionalStringArgument {

    public static final TokenValueKey INSTANCE = new TokenValueKey();

    private TokenValueKey() {
        super("token-value");
    }
}
