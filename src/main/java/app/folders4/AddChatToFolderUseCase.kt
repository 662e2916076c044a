/*
 * Adds a chat to a custom folder. It returns NoNetworkConnection at once when the network is
 * unavailable. Otherwise it builds an AddChatToFolderAction and hands it to ProfileActionRunner,
 * then returns that runner's result unchanged. Along the way it logs an analytics event on success
 * and another when the folder limit is hit. The default dispatcher from CoroutineDispatchers is
 * passed to BaseUseCase.
 */
package app.folders4

import app.factories.CoroutineDispatchers
import app.folders2.FoldersRepository
import app.folders3.AddChatToFolderAction
import app.folders3.ProfileActionRunner
import chat.folders.FolderAnalytics
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.internal.net.NetworkClient
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject
import result.Result2

internal class AddChatToFolderUseCase @Inject constructor(
    private val actionsExecutor: ProfileActionRunner,
    private val foldersRepository: FoldersRepository,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val userComponentHolder: UserComponentManager,
    private val networkManager: NetworkClient,
    private val backendConfigBridge: BackendConfigBridge,
    private val foldersAnalyticsReporter: FolderAnalytics,
    dispatchers: CoroutineDispatchers
) : BaseUseCase<AddChatToFolderUseCase.AddChatToFolderParams, Result2<Unit, FolderError>>(dispatchers.defaultDispatcher()) {

    override suspend fun execute(params: AddChatToFolderParams): Result2<Unit, FolderError> {
        // Checked before any action is built, so an offline call never reaches the runner and
        // produces no analytics event.
        if (!networkManager.isNetworkAvailable) {
            return Result2.Failure(FolderError.NoNetworkConnection)
        }

        // The organizationId from params is passed to the action as its localId; the repository,
        // cache, config bridge and user component manager are handed on to the action unchanged.
        val addChatToFolderAction = AddChatToFolderAction(
            localId = params.organizationId,
            folderId = params.folderId,
            chatId = params.chatId,
            foldersRepository = foldersRepository,
            messengerCacheStorage = messengerCacheStorage,
            backendConfigBridge = backendConfigBridge,
            userComponentHolder = userComponentHolder
        )

        // The runner's result is cast without a check to Result2<Unit, FolderError>; also runs the
        // logging as a side effect and returns that same result object.
        @Suppress("UNCHECKED_CAST")
        return (actionsExecutor.run(addChatToFolderAction) as Result2<Unit, FolderError>)
            .also { result ->
                when (result) {
                    is Result2.Success -> {
                        foldersAnalyticsReporter.logAddChatToFolder(
                            folderId = params.folderId,
                            chatId = params.chatId
                        )
                    }
                    is Result2.Failure -> {
                        // Only a FolderOverflowError is reported, as a limit event carrying the
                        // folder id; every other failure is returned with no analytics call.
                        if (result.error is FolderError.FolderOverflowError) {
                            foldersAnalyticsReporter.logAddChatToFolderLimit(
                                folderId = params.folderId
                            )
                        }
                    }
                }
            }
    }

    data class AddChatToFolderParams(
        val organizationId: Long,
        val folderId: String,
        val chatId: String
    )
}
