/*
 * Hands out one RecentItemsStore per target guid, creating it through the factory on first request
 * and reusing it afterwards. Every call, including clear and getItems, creates the store if it is
 * missing.
 */
package app.search

import com.yandex.messaging.internal.search.GlobalSearchRecentItems
import com.yandex.messaging.internal.search.SearchItem
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RecentItemsStoreCache @Inject constructor(
    private val storeFactory: RecentItemsStore.Factory
) {

    private val stores = ConcurrentHashMap<Long, RecentItemsStore>()
    private fun getOrCreateStore(targetGuid: Long): RecentItemsStore {
        var store = stores.get(targetGuid)
        if (store == null) {
            val newValue = storeFactory.create(targetGuid)
            // If another thread stored first, putIfAbsent returns that store and the new one is
            // dropped.
            store = stores.putIfAbsent(targetGuid, newValue) ?: newValue
        }
        return store
    }

    fun addItem(targetGuid: Long, item: SearchItem) {
        getOrCreateStore(targetGuid).add(item)
    }

    fun clear(targetGuid: Long) {
        getOrCreateStore(targetGuid).clear()
    }

    fun getItems(targetGuid: Long): Flow<GlobalSearchRecentItems> {
        return getOrCreateStore(targetGuid).getItemsFlow()
    }

}
