/*
 * Turns a folder choice into a live chat filter. Given both a folder id and an organization id, it
 * emits the chat ids that folder resolves to as an active filter. Otherwise it follows the current
 * organization and its main folder, collects the chat ids of every folder the main folder lists as
 * excluded, and emits them as an excluded filter. Every emission is driven by repository flows, so
 * the filter updates as folders change.
 */
package app.folders4

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import app.folders2.FoldersRepository
import organization.GetCurrentOrganizationUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ObserveFolderChatsUseCase @Inject constructor(
    private val foldersRepository: FoldersRepository,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    dispatchers: CoroutineDispatchers,
) : ListenableFlow<ObserveFolderChatsUseCase.Params, ObserveFolderChatsUseCase.ChatFilter>(dispatchers.getDispatcher()) {

    data class Params(
        val folderId: String?,
        val organizationId: Long?
    )

    /**
     * An empty folder id counts as missing, and a folder id without an organization id also takes
     * the fallback path.
     */
    override fun createFlow(params: Params): Flow<ChatFilter> {
        val id = params.folderId
        val org = params.organizationId
        // Without a concrete folder, fall back to the current organization's main folder
        if (id.isNullOrEmpty() || org == null)
            return observeOrganizationChats()
        return observeChatsInFolder(id, org)
    }

    private fun observeChatsInFolder(folderId: String, organizationId: Long): Flow<ChatFilter> {
        // A folder the repository reports as null yields an ActiveChatFilter with an empty set
        // instead of failing.
        return foldersRepository.observeFolder(folderId, organizationId)
            .map { it?.resolveChatIds() ?: emptySet() }
            .map { ChatFilter.ActiveChatFilter(organizationId, it) }
    }

    private fun observeOrganizationChats(): Flow<ChatFilter> {
        // flatMapLatest cancels the previous organization's main-folder and folder subscriptions
        // when the organization changes, so stale results are never emitted.
        return getCurrentOrganizationUseCase.observe(Unit)
            .flatMapLatest { organizationId ->
                foldersRepository.observeMainFolder(organizationId)
                    .flatMapLatest { folder ->
                        val folderIds = folder?.excludedFolderIds ?: emptySet()
                        // combine over an empty list emits nothing, so this case emits one empty
                        // filter directly.
                        if (folderIds.isEmpty()) {
                            flowOf(ChatFilter.ExcludedChatFilter(organizationId, emptySet()))

                        } else {
                            // combine emits only after every folder flow has produced a value,
                            // then on each change; overlapping ids merge, e.g. {a,b} and {b,c}
                            // give {a,b,c}.
                            combine(folderIds.map { foldersRepository.observeFolder(it, organizationId) }) { folders: Array<FenlaViaData?> ->
                                ChatFilter.ExcludedChatFilter(
                                    organizationId,
                                    folders.filterNotNull().flatMap { it.resolveChatIds() }.distinct().toHashSet()
                                )
                            }
                        }

                    }
            }
    }

    /**
     * ActiveChatFilter holds one chosen folder's chat ids; ExcludedChatFilter holds the merged ids
     * of the main folder's excluded folders.
     */
    sealed interface ChatFilter {
        val organizationId: Long

        class ActiveChatFilter(
            override val organizationId: Long,
            val activeChatIds: Set<String>
        ) : ChatFilter

        class ExcludedChatFilter(
            override val organizationId: Long,
            val excludedChatIds: Set<String>
        ) : ChatFilter
    }


}
