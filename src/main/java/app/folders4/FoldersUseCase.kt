/*
 * Turns the current organization's folders into a stream of FoldersResult values. The organization
 * ids come from observeUnit on the organization use case. Each id is switched to that
 * organization's custom-folder flow from the repository. MappedFoldersFlow wraps that flow, and
 * FoldersMapCollector converts every FoldersData it delivers, mapping the optional main folder and
 * each custom folder entity.
 */
package app.folders4

import app.chat.admins.ListenableFlow
import app.chat.admins.observeUnit
import app.folders2.FoldersRepository
import app.folders2.FoldersRepository.FoldersData
import app.factories.CoroutineDispatchers
import organization.GetCurrentOrganizationUseCase
import com.yandex.messaging.core.db.folders.FolderEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest

class FoldersUseCase @Inject constructor(
    private val foldersRepository: FoldersRepository,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    dispatchers: CoroutineDispatchers,
) : ListenableFlow<Unit, FoldersUseCase.FoldersResult>(dispatchers.t()) {

    override fun createFlow(params: Unit): Flow<FoldersResult> = observeFolders(params)

    /**
     * flatMapLatest follows only the newest organization id, so the repository collection for an
     * earlier id is cancelled once a new id arrives.
     */
    protected fun observeFolders(params: Unit) =
        observeUnit(getCurrentOrganizationUseCase).flatMapLatest { organizationId ->
            MappedFoldersFlow(
                source = foldersRepository.observeCustomFolders(organizationId),
            )
        }

    /**
     * mainFolder is null whenever FoldersData has no main folder entity. customFolders keeps the
     * repository's entity order.
     */
    data class FoldersResult(
        val mainFolder: MainFolderInfo?,
        val customFolders: List<CustomFolderInfo>,
    )

    data class MainFolderInfo(
        val organizationId: Long,
    )

    data class CustomFolderInfo(
        val organizationId: Long,
        val folderId: String,
        val name: String,
        val sortOrder: Int,
    ) {
        companion object {
            /**
             * Copies the fields one to one, with FolderEntity.id becoming folderId.
             */
            fun fromEntity(folderEntity: FolderEntity): CustomFolderInfo = CustomFolderInfo(
                organizationId = folderEntity.organizationId,
                folderId = folderEntity.id,
                name = folderEntity.name,
                sortOrder = folderEntity.sortOrder,
            )
        }
    }

    // Converts each repository emission into a FoldersResult.
    private class MappedFoldersFlow(
        private val source: Flow<FoldersData>,
    ) : Flow<FoldersResult> {
        /**
         * Every collect call starts a fresh collection of source and routes each item through a
         * new FoldersMapCollector.
         */
        override suspend fun collect(collector: FlowCollector<FoldersResult>) = source.collect(
            FoldersMapCollector(collector = collector),
        )
    }

    private class FoldersMapCollector(
        private val collector: FlowCollector<FoldersResult>,
    ) : FlowCollector<FoldersData> {
        /**
         * Emits exactly one FoldersResult per FoldersData and suspends until the downstream
         * collector accepts it. An empty entity list gives an empty customFolders.
         */
        override suspend fun emit(value: FoldersData) {
            val mainFolderEntity = value.mainFolderEntity
            val mainFolder = mainFolderEntity?.let {
                MainFolderInfo(organizationId = it.organizationId)
            }
            val customFolders = value.customFoldersEntities.map {
                CustomFolderInfo.fromEntity(it)
            }
            collector.emit(
                FoldersResult(
                    mainFolder = mainFolder,
                    customFolders = customFolders,
                )
            )
        }
    }
}
