package com.yandex.messaging.profile

import app.factories.ScopeProvider
import com.yandex.messaging.WorkspaceChangeDetector
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Starts the messenger's profile: builds it on the main thread (under a new id when the configured workspace changed
 * since the last run), hands it to the holder and has the logout controller watch it. Written from its callers
 * (ProfileControllerFactory's constructor, the SDK's start).
 */
internal class ProfileController @Inject constructor(
    private val scopes: ScopeProvider,
    private val profileHolder: ProfileHolder,
    private val profileCreator: ProfileCreator,
    private val logoutController: LogoutController,
    environmentHolder: MessengerEnvironmentHolder,
    private val workspaceChangeDetector: WorkspaceChangeDetector,
    sdkComponentManager: SdkComponentManager,
) {
    fun start() {
        scopes.createScope(true).launch {
            val creationType = if (workspaceChangeDetector.syncWorkspaceId()) {
                ProfileCreator.IdCreationType.REGENERATE
            } else {
                ProfileCreator.IdCreationType.USE_DEFAULT_OR_INITIAL
            }
            val profile = profileCreator.createProfile(creationType).await()
            profileHolder.setProfile(profile)
            logoutController.observeProfile(profile)
        }
    }
}
