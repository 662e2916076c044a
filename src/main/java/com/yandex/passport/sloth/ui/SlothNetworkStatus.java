package com.yandex.passport.sloth.ui;

import kotlinx.coroutines.flow.S_2;

/**
 * Source of the network status as a flow that UI code can observe.
 */
public interface SlothNetworkStatus {

    S_2 getNetworkStatusFlow();
}
