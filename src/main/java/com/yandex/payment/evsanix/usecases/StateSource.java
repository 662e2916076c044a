/*
 * Exposes state as an untyped Kotlin Flow to observe.
 */
package com.yandex.payment.evsanix.usecases;

import kotlinx.coroutines.flow.Flow;

public interface StateSource {
    Flow observeState();
}
