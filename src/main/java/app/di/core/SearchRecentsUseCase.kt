/*
 * Records a picked search result in the recent items of the current organization after a 200 ms
 * pause. Chat and group results are stored as they are, message results are stored as their chat,
 * and every other listed kind is ignored.
 */
package app.di.core

import app.chat.admins.observeUnit
import app.factories.CoroutineDispatchers
import app.search.RecentItemsStoreCache
import organization.GetCurrentOrganizationUseCase
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.search.SearchItem
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class SearchRecentsUseCase @Inject constructor(
    private val recentsStorage: RecentItemsStoreCache,
    private val getCurrentOrgUseCase: GetCurrentOrganizationUseCase,
    private val dispatchers: CoroutineDispatchers
) : BaseUseCase<SearchItem, Unit>(dispatchers.dispatcher()) {

    override suspend fun execute(param: SearchItem) {
        val orgId = getCurrentOrgUseCase.observeUnit().first()

        // If the coroutine is cancelled during this pause, the call ends with cancellation and
        // nothing is stored.
        delay(200L)

        // Invite, department, header and recent user results have empty branches, so picking them
        // never changes the recents.
        when (param) {
            is SearchItem.ChatItem -> {
                recentsStorage.addItem(orgId, param)
            }

            is SearchItem.InviteItem -> {}
            is SearchItem.DepartmentSearchItem -> {}
            is SearchItem.GroupSearchItem -> {
                recentsStorage.addItem(orgId, param)
            }

            is SearchItem.HeaderItem -> {}
            is SearchItem.MessageItem -> {
                // A message result is stored as its chat
                val item = SearchItem.ChatItem(param.chatId)
                recentsStorage.addItem(orgId, item)
            }

            is SearchItem.RecentUserItem -> {}
        }
    }
}
