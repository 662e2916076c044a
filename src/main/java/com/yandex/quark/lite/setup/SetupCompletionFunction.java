/*
 * Function1 that holds one AccountTypes and, on each invoke, returns AccountTypes.complete for it.
 */
package com.yandex.quark.lite.setup;

import androidx.appcompat.app.v;

import kotlin.jvm.functions.Function1;

public final class SetupCompletionFunction implements Function1 {
    public final AccountTypes accountTypes;

    public SetupCompletionFunction(AccountTypes accountTypes) {
        this.accountTypes = accountTypes;
    }

    @Override
    public final Object invoke(Object p0) {
        AccountTypes accountTypes = this.accountTypes;
        // The argument goes only to v.a, and complete then gets null as its second argument.
        v.a(p0);
        return AccountTypes.complete(accountTypes, null);
    }
}
