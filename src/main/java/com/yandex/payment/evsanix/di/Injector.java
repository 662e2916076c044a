/*
 * Declares a single inject operation that takes a Kotlin one-argument function.
 */
package com.yandex.payment.evsanix.di;

import kotlin.jvm.functions.Function1;

public interface Injector {
    void inject(Function1 receiver);
}
