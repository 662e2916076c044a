/*
 * Picks a profile id on the main thread, reusing the stored default or generating a new one, then
 * builds the profile component in the background. Generating an id adds the old default to the
 * previous ids and saves the current environment under the new id. Each build cancels any
 * unfinished earlier build.
 */
package com.yandex.messaging.profile

import app.common.ThreadUtils
import app.factories.CoroutineDispatchers
import app.factories.ScopeProvider
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

internal class ProfileCreator @Inject constructor(
    private val profileIdGenerator: ProfileIdGenerator,
    private val profileBuilder: ProfileComponent.Builder,
    coroutineDispatchers: CoroutineDispatchers,
    private val coroutineScopes: ScopeProvider,
    private val profileSaver: ProfileEnvironmentStore,
    private val profilePreferences: ProfilePreferences,
    private val profilePathProvider: ProfileDirectory,
    private val messengerEnvironmentHolder: MessengerEnvironmentHolder,
) {
    /**
     * SupervisorJob keeps a failed build from cancelling the scope, so later builds can still
     * start.
     */
    private val scope = CoroutineScope(coroutineDispatchers.default + SupervisorJob())

    private fun buildProfileAsync(profileId: String): Deferred<ProfileComponent> {
        // Drop any profile build that is still running.
        scope.coroutineContext.cancelChildren()
        return scope.async {
            val profile = profileBuilder
                .profileId(profileId)
                .profilePath(profilePathProvider.profileDirectory(profileId))
                .build()
            profilePathProvider.ensureProfileDirectory(profile, profileId)
            // Starting the profile in an app scope means a later cancelChildren here cannot stop a
            // profile that was already returned.
            coroutineScopes.createAppScope().launch {
                profile.profileScope().start()
            }
            profile
        }
    }

    private fun regenerateProfileId(): String {
        val currentId = profilePreferences.defaultProfileId()
        // ids is null when no default exists yet, so the previous-ids list is left as it is;
        // otherwise, for example, previous {a} and default b become {a, b}.
        val ids = currentId?.let {
            mutableSetOf<String>().apply {
                addAll(profilePreferences.prevProfileIds())
                add(it)
            }
        }
        val newProfileId = profileIdGenerator.generateId()
        profilePreferences.setDefaultProfileId(newProfileId)
        ids?.let { profilePreferences.setPrevProfileIds(it) }
        profileSaver.saveEnvironment(newProfileId, messengerEnvironmentHolder.messengerEnvironment)
        return newProfileId
    }

    fun createProfile(creationType: IdCreationType): Deferred<ProfileComponent> {
        ThreadUtils.requireMainThread()
        val profileId = when (creationType) {
            IdCreationType.USE_DEFAULT_OR_INITIAL -> {
                profilePreferences.defaultProfileId() ?: regenerateProfileId()
            }
            IdCreationType.REGENERATE -> {
                regenerateProfileId()
            }
        }
        return buildProfileAsync(profileId)
    }

    internal class ProfileIdGenerator @Inject constructor() {
        fun generateId() = UUID.randomUUID().toString()
    }

    enum class IdCreationType {
        USE_DEFAULT_OR_INITIAL,
        REGENERATE,
    }
}
