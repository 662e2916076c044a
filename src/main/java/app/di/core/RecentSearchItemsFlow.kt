/*
 * Publishes recent global-search items for the current organization, turning any recent-user entry
 * whose name equals the personal guid into a chat item. Each organization emission restarts
 * collection of that organization's stored items, which are read on the io dispatcher and then
 * rewritten on the default dispatcher.
 */
package app.di.core

import app.chat.admins.FlowProvider
import app.chat.admins.awaitUnit
import app.chat.admins.observeUnit
import app.di.factories3.CachedUserValueUseCase
import app.factories.CoroutineDispatchers
import app.search.RecentItemsStoreCache
import organization.GetCurrentOrganizationUseCase
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.search.GlobalSearchRecentItems
import com.yandex.messaging.internal.search.SearchItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class RecentSearchItemsFlow @Inject constructor(
    private val storage: RecentItemsStoreCache,
    private val personalGuidUseCase: CachedUserValueUseCase,
    private val currentOrgUseCase: GetCurrentOrganizationUseCase,
    private val dispatchers: CoroutineDispatchers
) : FlowProvider<Unit, GlobalSearchRecentItems>
{
    /**
     * flatMapLatest cancels the previous organization's storage flow when the organization
     * changes, so lists from an old organization stop arriving.
     */
    override fun observe(param: Unit): Flow<GlobalSearchRecentItems> =
        currentOrgUseCase.observeUnit().flatMapLatest { currentOrgGuid ->
            storage
                .getItems(currentOrgGuid)
                .flowOn(dispatchers.io())
                .map { items ->
                    val personalGuid = personalGuidUseCase.awaitUnit()
                    items.replaceMatchingItems(personalGuid) }
                .flowOn(dispatchers.default())
    }

    private fun newQueryItem(query: String): SearchItem.ChatItem =
        SearchItem.ChatItem(ChatIdUtils.parse(query))

    private fun SearchItem.matchesQuery(query: String): Boolean {
        // Only recent-user entries can match; every other item type passes through unchanged.
        if (this !is SearchItem.RecentUserItem) return false
        return this.name == query
    }

    // Recent user entries for the current user are replaced with a chat item for the same id.
    private fun GlobalSearchRecentItems.replaceMatchingItems(personalGuid: String): GlobalSearchRecentItems {
        // distinct runs after replacement, so entries that become equal by equals collapse into
        // their first occurrence.
        return this
            .map { item ->
                val matchesQuery = item.matchesQuery(personalGuid)
                if (matchesQuery) { newQueryItem(personalGuid) }
                else item
            }
            .distinct()
            .let { GlobalSearchRecentItems.fromItems(it) }
    }
}
