/*
 * Turns each folder result into a live stream of folders paired with a status for every custom
 * folder, running on the io dispatcher. When a new folder result arrives, transformLatest cancels
 * the previous status subscriptions and opens one per custom folder.
 */
package app.folders4

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import app.folders4.CustomFolderStatusUseCase.CustomFolderStatus
import app.folders4.FoldersUseCase.FoldersResult
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

class GetFoldersWithStatusUseCase @Inject constructor(
    private val getFoldersUseCase: FoldersUseCase,
    private val getCustomFolderStatusUseCase: CustomFolderStatusUseCase,
    dispatchers: CoroutineDispatchers,
) : ListenableFlow<Unit, GetFoldersWithStatusUseCase.FoldersWithStatus>(dispatchers.io) {

    data class FoldersWithStatus(
        val folders: FoldersResult,
        val statusMap: Map<CustomFolderKey, CustomFolderStatus>,
    ) {
        /**
         * A key with no status yet falls back to a status built from the key alone, so callers
         * never get null.
         */
        fun getStatus(key: CustomFolderKey): CustomFolderStatus {
            return statusMap[key] ?: CustomFolderStatus(key)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun createFlow(params: Unit): Flow<FoldersWithStatus> =
        getFoldersUseCase(Unit).transformLatest { folders ->
            val statusFlows = folders.customFolders.map { folder ->
                val key = CustomFolderKey(folder.folderId, folder.organizationId)
                getCustomFolderStatusUseCase(key).map { status -> key to status }
            }

            // combine over an empty list would never emit, so the folders go out once with an
            // empty map.
            if (statusFlows.isEmpty()) {
                emit(FoldersWithStatus(folders, emptyMap()))
            } else {
                val initial = flowOf(FoldersWithStatus(folders, emptyMap()))
                // combine waits until every status flow has emitted once, then rebuilds the whole
                // map on each change.
                val combined = combine(statusFlows) { statuses ->
                    statuses.toMap()
                }.map { statusMap ->
                    FoldersWithStatus(folders, statusMap)
                }

                // Emit the folders without statuses right away, then follow with status updates
                emitAll(merge(initial, combined))
            }
        }
}
