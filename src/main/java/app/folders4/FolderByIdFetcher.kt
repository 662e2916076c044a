/*
 * Reads one folder from the messenger cache by folder id and organization id on the IO dispatcher,
 * and converts the cached entry into a CustomFolder model.
 */
package app.folders4

import app.factories.CoroutineDispatchers
import app.folders2.toFolderModel
import app.folders4.CustomFolder as FolderModel
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject

class FolderByIdFetcher @Inject constructor(
    private val messengerCacheStorage: MessengerCacheStorage,
    dispatchers: CoroutineDispatchers
) : BaseUseCase<FolderByIdFetcher.Params, FolderModel?>(dispatchers.ioDispatcher()) {

    override suspend fun execute(params: Params): FolderModel? {
        // When the storage finds no matching entry, the null passes through the safe call and the
        // use case returns null instead of a folder.
        return messengerCacheStorage.getFirstFolderEntry(
            folderId = params.folderId,
            organizationId = params.organizationId
        )?.let { it.toFolderModel() }
    }

    data class Params(
        val folderId: String,
        val organizationId: Long
    )
}
