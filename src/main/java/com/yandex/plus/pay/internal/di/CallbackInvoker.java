/*
 * Wraps AnalyticsModule's static invokeCallback as a Kotlin Function0, so the module can be handed
 * to code expecting a no-argument function; invoke always returns null.
 */
package com.yandex.plus.pay.internal.di;

import kotlin.jvm.functions.Function0;

public final class CallbackInvoker implements Function0 {
    public final AnalyticsModule target;

    @Override
    public final Object invoke() {
        AnalyticsModule.invokeCallback(this.target);
        return null;
    }

    public CallbackInvoker(AnalyticsModule analyticsModule) {
        this.target = analyticsModule;
    }
}
