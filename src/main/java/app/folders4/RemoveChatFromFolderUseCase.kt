/*
 * Removes a chat from a folder within one organization. The call fails when the device is offline;
 * otherwise it logs the removal to analytics, builds a removal action from the ids and storage
 * dependencies, and returns the result the profile action runner produces for that action. The
 * work runs on the use-case dispatcher passed to the base class.
 */
package app.folders4

import app.factories.CoroutineDispatchers
import app.folders2.FoldersRepository
import app.folders3.ProfileActionRunner
import app.folders3.RemoveChatFromFolderAction
import chat.folders.FolderAnalytics
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.net.NetworkClient
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject
import result.Result2

internal class RemoveChatFromFolderUseCase @Inject constructor(
    private val actionsExecutor: ProfileActionRunner,
    private val foldersRepository: FoldersRepository,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val userComponentHolder: UserComponentManager,
    private val networkManager: NetworkClient,
    private val foldersAnalyticsReporter: FolderAnalytics,
    dispatchers: CoroutineDispatchers
) : BaseUseCase<RemoveChatFromFolderUseCase.RemoveChatFromFolderIncludedParams, Result2<Unit, FolderError>>(dispatchers.useCaseDispatcher()) {

    override suspend fun execute(params: RemoveChatFromFolderIncludedParams): Result2<Unit, FolderError> {
        // This check comes first, so no analytics event is logged and no action is attempted while
        // offline.
        if (!networkManager.isConnected()) {
            return Result2.Failure(FolderError.NoNetworkConnection)
        }
        foldersAnalyticsReporter.logDeleteChatFromFolder(folderId = params.folderId, chatId = params.chatId)
        // The cast checks only that the result is a Result2, because generic arguments are erased
        // at runtime.
        @Suppress("UNCHECKED_CAST")
        return actionsExecutor.run(
            RemoveChatFromFolderAction(
                params.organizationId,
                params.folderId,
                params.chatId,
                foldersRepository,
                messengerCacheStorage,
                userComponentHolder,
            )
        ) as Result2<Unit, FolderError>
    }

    /**
     * Identifies the chat to remove and the folder it leaves, scoped to an organization.
     */
    data class RemoveChatFromFolderIncludedParams(
        val organizationId: Long,
        val folderId: String,
        val chatId: String,
    )
}
