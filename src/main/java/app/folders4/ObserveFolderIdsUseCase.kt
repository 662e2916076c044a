/*
 * Streams the set of folder ids excluded from the current organization's main folder, each paired
 * with that organization's id. Every organization id from observeUnit starts a repository
 * subscription to custom folders. That data then passes through two hand-written Flow wrappers:
 * the first reduces FoldersData to the excluded ids, and the second wraps each set into a Result.
 */
package app.folders4

import organization.GetCurrentOrganizationUseCase
import app.chat.admins.ListenableFlow
import app.chat.admins.observeUnit
import app.factories.CoroutineDispatchers
import app.folders2.FoldersRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

internal class ObserveFolderIdsUseCase @Inject constructor(
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val foldersRepository: FoldersRepository,
    dispatchers: CoroutineDispatchers
) : ListenableFlow<Unit, ObserveFolderIdsUseCase.Result>(dispatchers.defaultDispatcher()) {

    override fun createFlow(params: Unit): Flow<Result> =
        observeUnit(getCurrentOrganizationUseCase).transformLatest { organizationId ->
            emitAll(
                foldersRepository.observeCustomFolders(organizationId)
                    .mapToFolderIds()
                    .mapToResult(organizationId)
            )
        }

    private class MappedFolderIdsFlow(
        private val upstream: Flow<FoldersRepository.FoldersData>
    ) : Flow<Set<String>> {
        /**
         * Nothing is subscribed until this flow is collected; each FoldersData from upstream
         * becomes exactly one emitted set.
         */
        override suspend fun collect(collector: FlowCollector<Set<String>>) =
            upstream.collect(FolderIdsCollector(collector))

        private class FolderIdsCollector(
            private val downstream: FlowCollector<Set<String>>
        ) : FlowCollector<FoldersRepository.FoldersData> {

            override suspend fun emit(value: FoldersRepository.FoldersData) {
                // A missing main folder and a missing excluded list both give an empty set, so
                // downstream always receives a non-null Set.
                downstream.emit(value.mainFolderEntity?.excludedFolderIds.orEmpty())
            }
        }
    }

    private class OrganizationFolderIdsFlow(
        private val upstream: Flow<Set<String>>,
        private val organizationId: Long
    ) : Flow<Result> {

        override suspend fun collect(collector: FlowCollector<Result>) {
            // Each set is tagged with the organization id captured when this flow was built; that
            // id is not read again on emit.
            upstream.collect(OrganizationFolderIdsCollector(collector, organizationId))
        }

        private class OrganizationFolderIdsCollector(
            private val downstream: FlowCollector<Result>,
            private val organizationId: Long
        ) : FlowCollector<Set<String>> {
            override suspend fun emit(value: Set<String>) {
                downstream.emit(Result(
                    organizationId = organizationId,
                    folderIds = value
                ))
            }
        }
    }

    private fun Flow<FoldersRepository.FoldersData>.mapToFolderIds(): Flow<Set<String>> =
        MappedFolderIdsFlow(this)

    private fun Flow<Set<String>>.mapToResult(organizationId: Long): Flow<Result> =
        OrganizationFolderIdsFlow(
            upstream = this,
            organizationId = organizationId
        )

    /**
     * Current organization id together with its folder ids.
     */
    data class Result(
        val organizationId: Long,
        val folderIds: Set<String>
    )
}
