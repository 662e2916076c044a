/*
 * Exposes data as an untyped Kotlin Flow for collectors.
 */
package com.yandex.payment.evsanix.usecases;

import kotlinx.coroutines.flow.Flow;

public interface FlowProvider {
    Flow observeData();
}
