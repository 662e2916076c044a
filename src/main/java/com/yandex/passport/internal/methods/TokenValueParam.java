/*
 * Pairs a token string with TokenValueKey.INSTANCE as a KeyValueParam.
 */
package com.yandex.passport.internal.methods;

public final class TokenValueParam extends KeyValueParam {

    public TokenValueParam(String tokenValue) {
        super(TokenValueKey.INSTANCE, tokenValue);
    }
}
