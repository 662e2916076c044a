package com.yandex.messaging.activity

import app.auth3.AuthStateListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import com.yandex.messaging.profile.ProfileComponent

/**
 * Gives MessengerActivity2 one activity component per signed-in profile: each profile the SDK's
 * profile holder emits gets a MessengerActivityComponent built for this activity, with the
 * logout launcher as its auth state listener. Written from MessengerActivity2, its only caller.
 */
class ComponentDispatcher(
    private val activity: MessengerActivity2,
    private val authStateListener: AuthStateListener?,
) {
    private var current: MessengerActivityComponent? = null
    private val first = CompletableDeferred<MessengerActivityComponent>()

    /** The profiles the activity's components are built from. */
    fun componentSource(): Flow<ProfileComponent> =
        activity.activityComponent().profileComponent().profileFlow()

    /** A new activity component for each profile of [source]; the latest one is the current. */
    fun componentUpdates(source: Flow<ProfileComponent>): Flow<MessengerActivityComponent> =
        source.map { profile ->
            profile.messengerActivityComponentBuilder()
                .activity(activity)
                .authStateListener(authStateListener)
                .build()
        }.onEach {
            current = it
            first.complete(it)
        }

    fun currentComponent(): MessengerActivityComponent? = current

    /** The current component, or the first one once it is built. */
    suspend fun awaitComponent(): MessengerActivityComponent = current ?: first.await()
}
