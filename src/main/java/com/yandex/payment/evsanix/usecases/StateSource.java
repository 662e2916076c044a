package com.yandex.payment.evsanix.usecases;

import kotlinx.coroutines.flow.i_2;

/**
 * Exposes state as a flow.
 */
public interface StateSource {
    i_2 observeState();
}
