package com.yandex.messaging.profile

import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import app.factories.CoroutineDispatchers
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.SupervisorJob

/**
 * Scope for work that must stop when the profile is removed; SupervisorJob keeps one failing child
 * from cancelling its siblings. It is the profile's [ProfileScope].
 */
class ProfileCoroutineScope @Inject constructor(
    dispatchers: CoroutineDispatchers,
    profileRemovedDispatcher: LifecycleDispatcher
) : ProfileScope {

    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext = dispatchers.main + job

    init {
        // Once cancelled, this scope starts no new coroutines, so it is for one profile's lifetime
        // only.
        profileRemovedDispatcher.register { cancelJob() }
    }

    /** The profile's own background work (its sync and connection) is not built, so starting launches nothing. */
    override fun start() = Unit

    private fun cancelJob() {
        job.cancel()
    }
}
