package com.yandex.messaging.profile

import app.factories.CoroutineDispatchers
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import javax.inject.Inject

/**
 * Updates the profile's data on the given dispatchers for as long as the profile lives; no caller
 * uses a member of it yet.
 */
class ProfileUpdater @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val lifecycleDispatcher: LifecycleDispatcher,
)
