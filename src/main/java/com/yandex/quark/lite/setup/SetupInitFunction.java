/*
 * Function1 with no state; each invoke passes the argument to v.a and then returns
 * AccountTypes.init(null).
 */
package com.yandex.quark.lite.setup;

import androidx.appcompat.app.v;

import kotlin.jvm.functions.Function1;

public final class SetupInitFunction implements Function1 {
    public SetupInitFunction() {
    }

    @Override
    public final Object invoke(Object p0) {
        v.a(p0);
        return AccountTypes.init(null);
    }
}
