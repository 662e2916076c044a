/*
 * Pairs an extra-tag string with ExtraTagKey.INSTANCE as a KeyValueParam.
 */
package com.yandex.passport.internal.methods;

public final class ExtraTagParam extends KeyValueParam {

    public ExtraTagParam(String extraTag) {
        super(ExtraTagKey.INSTANCE, extraTag);
    }
}
