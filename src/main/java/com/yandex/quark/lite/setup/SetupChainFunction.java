/*
 * Function1 that holds two functions, function and prev.
 */
package com.yandex.quark.lite.setup;

import androidx.appcompat.app.v;

import kotlin.jvm.functions.Function1;

public final class SetupChainFunction implements Function1 {
    public final Function1 function;
    public final Function1 prev;

    public SetupChainFunction(Function1 function, Function1 prev) {
        this.function = function;
        this.prev = prev;
    }

    @Override
    public final Object invoke(Object p0) {
        Function1 function = this.function;
        Function1 prev = this.prev;
        // The argument is passed to v.a before chaining, and nothing else in this class uses it.
        v.a(p0);
        // The order is function first, then prev, with null as the third argument, and invoke
        // returns whatever chain returns.
        return AccountTypes.chain(function, prev, null);
    }
}
