/*
 * Keeps one owner's recent global-search items in SharedPreferences under a per-owner key and
 * publishes them as a flow. The list is read from preferences once, on first use of the state, and
 * then held in a MutableStateFlow. Both clear and add go through update, which writes each new
 * copy to preferences before collectors receive it.
 */
package app.search

import android.content.SharedPreferences
import androidx.core.content.edit
import com.yandex.messaging.internal.search.GlobalSearchRecentItems
import com.yandex.messaging.internal.search.GlobalSearchRecentItemsStore
import com.yandex.messaging.internal.search.SearchItem
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

/**
 * Local persistent storage to hold global search state
 */
class RecentItemsStore(
    private val preferences: SharedPreferences,
    private val serializer: GlobalSearchRecentItemsStore,
    private val key: String
) {

    fun clear() = update {
        it.clear()
    }

    fun getItemsFlow() = itemsFlow

    /**
     * Wrapping the state in flow delays the lazy preference read until a collector starts.
     */
    private val itemsFlow: kotlinx.coroutines.flow.Flow<GlobalSearchRecentItems> = flow {
        emitAll(itemsState)
    }

    fun add(value: SearchItem) {
        update {
            it.addRecent(value)
        }
    }


    private val itemsState by lazy {
        MutableStateFlow(readItems())
    }

    /**
     * The callback changes a copy, never the value already emitted. MutableStateFlow.update may
     * rerun its lambda under contention, so call and the preference write can run more than once.
     */
    fun update(call: (GlobalSearchRecentItems) -> Unit) {
        itemsState.update {
            val newItems = it.copy()
            call(newItems)
            writeItems(newItems)
            newItems
        }
    }

    private fun readItems(): GlobalSearchRecentItems {
        val string = preferences.getString(key, null)
        return serializer.parseRecentItems(string)
    }

    private fun writeItems(recentItems: GlobalSearchRecentItems) {
        preferences.edit {
            val string = serializer.serializeRecentItems(recentItems)
            putString(key, string)
        }
    }

    class Factory @Inject constructor(
        @Named("global_search_recent_results")
        private val preferences: SharedPreferences,
        private val serializer: GlobalSearchRecentItemsStore

    ) {
        fun create(ownerGuid: Long): RecentItemsStore {
            // For owner 42 the key is "recents_key 42", so owners never share stored items.
            return RecentItemsStore(preferences, serializer, "recents_key $ownerGuid")
        }
    }
}
