/*
 * Keeps a most-recent-first list of at most five search items, readable through List delegation to
 * a private LinkedList that only this class changes. Instances come only from the companion
 * factories, so the init block's trim always runs on the incoming data.
 */
package com.yandex.messaging.internal.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.LinkedList

class GlobalSearchRecentItems private constructor(
    private val items: LinkedList<SearchItem> = LinkedList()
) : List<SearchItem> by items {

    init {
        if (items.size > 5) {
            // Drops extra items from the tail, so seven items keep only the first five.
            for (i in 1..(items.size - 5)) {
                items.removeLast()
            }
        }
    }

    fun addRecent(item: SearchItem) {
        val itemIndex = items.indexOf(item)
        // An equal item already present moves to the front, so the size is unchanged and nothing
        // is evicted.
        if (itemIndex != -1) {
            items.removeAt(itemIndex)
            items.addFirst(item)
        } else {
            // Evicts the oldest tail item first, keeping the five-item cap.
            if (items.size == 5) {
                items.removeLast()
            }
            items.addFirst(item)
        }
    }

    fun clear() {
        items.clear()
    }

    fun copy(): GlobalSearchRecentItems {
        // A new LinkedList is built, so later changes to either instance do not affect the other.
        return fromList(this)
    }

    @JsonClass(generateAdapter = true)
    class PersistModel(
        @Json(name = "list") val list: List<SearchItem>
    )

    companion object {
        fun fromList(list: List<SearchItem>): GlobalSearchRecentItems {
            return GlobalSearchRecentItems(LinkedList(list))
        }

        fun empty(): GlobalSearchRecentItems {
            return GlobalSearchRecentItems()
        }

        fun fromModel(model: PersistModel): GlobalSearchRecentItems {
            return GlobalSearchRecentItems(LinkedList(model.list))
        }
    }
}
