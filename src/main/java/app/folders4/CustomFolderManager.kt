/*
 * Tracks which folder the chat list shows, keeping the selection in CurrentFolderHolder. At
 * construction it starts a collector in the profile scope that clears the selection whenever the
 * current organization emits. observeCurrentFolderKey turns the stored selection into a custom
 * folder key or the main folder key. reset and setCurrentFolder change the selection and report
 * the change to analytics.
 */
package app.folders4

import organization.GetCurrentOrganizationUseCase
import app.chat.admins.observeUnit
import app.factories.CoroutineDispatchers
import app.organization.CurrentFolderHolder
import chat.folders.FolderAnalytics
import com.yandex.messaging.profile.ProfileCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomFolderManager @Inject constructor(
    private val currentFolderStorage: CurrentFolderHolder,
    private val foldersAnalyticsReporter: FolderAnalytics,
    getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    profileCoroutineScope: ProfileCoroutineScope,
    dispatchers: CoroutineDispatchers,
) {
    init {
        // Clears the current folder on every value of the organization flow
        profileCoroutineScope.launch {
            // The organization flow is collected on the main dispatcher, so the clearing runs
            // there.
            withContext(dispatchers.main()) {
                getCurrentOrganizationUseCase
                    .observeUnit()
                    .collect {
                        currentFolderStorage.clearCurrentFolder()
                    }
            }
        }
    }

    fun observeCurrentFolderKey(): Flow<ChatListItem2> {
        return currentFolderStorage.getCurrentFolderFlow()
            .map {
                // A missing selection, or one that lacks either field, maps to the main folder.
                if (it?.folderId != null && it.organizationId != null) {
                    CustomFolderKey(folderId = it.folderId, organizationId = it.organizationId)
                } else {
                    MainFolderKey.INSTANCE
                }
            }
    }

    fun reset() {
        currentFolderStorage.clearCurrentFolder()
        foldersAnalyticsReporter.logSelectMainFolder()
    }

    fun setCurrentFolder(folderId: String, organizationId: Long) {
        currentFolderStorage.setCurrentFolder(folderId, organizationId)
        foldersAnalyticsReporter.logSelectCustomFolder(folderId)
    }
}
