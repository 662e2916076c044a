package com.yandex.passport.internal.ui.bouncer.loading

import kotlinx.coroutines.flow.Flow

/**
 * What the wait-for-connection screen watches: whether the network is gone, which is when the
 * screen offers its back button.
 */
internal interface LoadingInteractor {

    val networkStatusFlow: Flow<Boolean>

    fun stateUpdates(): Flow<Boolean> = networkStatusFlow
}
