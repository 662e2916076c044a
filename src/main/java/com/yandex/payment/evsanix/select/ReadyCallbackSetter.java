/*
 * Lets a caller register a single-argument Kotlin function as the ready callback.
 */
package com.yandex.payment.evsanix.select;

import kotlin.jvm.functions.Function1;

public interface ReadyCallbackSetter {
    void setReadyCallback(Function1 callback);
}
