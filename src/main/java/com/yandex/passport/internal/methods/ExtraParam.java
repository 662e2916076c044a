/*
 * Wraps an extra string with ExtraKey.INSTANCE into a KeyValueParam.
 */
package com.yandex.passport.internal.methods;

public final class ExtraParam extends KeyValueParam {

    public ExtraParam(String extra) {
        super(ExtraKey.INSTANCE, extra);
    }
}
