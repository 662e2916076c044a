package com.yandex.payment.evsanix.usecases;

import kotlinx.coroutines.flow.i_2;

/**
 * Exposes data as a flow.
 */
public interface FlowProvider {
    i_2 observeData();
}
