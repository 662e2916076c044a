/*
 * Exposes the current network status as a coroutine StateFlow with a raw element type.
 */
package com.yandex.passport.sloth.ui;

import kotlinx.coroutines.flow.StateFlow;

public interface SlothNetworkStatus {

    StateFlow getNetworkStatusFlow();
}
