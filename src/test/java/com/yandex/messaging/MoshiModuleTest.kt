/*
 * Checks the Moshi instance built by MoshiModule.provideMoshi. The first test reads a buckets
 * payload and finds its pinned-chats bucket by class. It then reads message data whose type number
 * selects StickerMessageData. Finally it writes recent search items to JSON and back, expecting
 * the same items in the same order. The second test reads a JSON null as a null Uri and a JSON
 * string as the parsed Uri.
 */
package com.yandex.messaging

import android.net.Uri
import com.yandex.messaging.core.net.entities.BucketsData
import com.yandex.messaging.core.net.entities.PinnedChatsBucket
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.search.GlobalSearchRecentItems
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.internal.search.SearchTypes
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MoshiModuleTest {

    private val moshi = MoshiModule.provideMoshi()

    @Test
    fun readsBucketsByNameMessagesByTypeAndKeepsRecentSearchItems() {
        val buckets = moshi.adapter(BucketsData::class.java).fromJson(
            """{"buckets":[{"bucket_name":"pinned_chats","version":3,"value":{"pinnedChats":["a","b"]}}]}"""
        )!!
        // findBucket looks the bucket up by class; the bucket_name pinned_chats in the JSON is
        // what makes it a PinnedChatsBucket, and version 3 comes back as a Long.
        val pinned = buckets.findBucket(PinnedChatsBucket::class.java)!!
        assertEquals(3L, pinned.version)
        assertArrayEquals(arrayOf("a", "b"), pinned.value.pinnedChats)

        // A type of 4 yields a StickerMessageData instance, and setId is filled on that subclass.
        val data = moshi.adapter(MessageData::class.java).fromJson("""{"type":4,"id":"s1","setId":"p1"}""")
        assertTrue(data is StickerMessageData)
        assertEquals("p1", (data as StickerMessageData).setId)

        val recents = GlobalSearchRecentItems.fromList(listOf(SearchTypes.chatItem("c1"), SearchTypes.userItem("u1")))
        val adapter = moshi.adapter(GlobalSearchRecentItems.PersistModel::class.java)
        // toJson then fromJson on the same adapter; equality with the original list checks both
        // item kinds and their order.
        val restored: List<SearchItem> = adapter.fromJson(adapter.toJson(GlobalSearchRecentItems.PersistModel(recents)))!!.list
        assertEquals(listOf(SearchTypes.chatItem("c1"), SearchTypes.userItem("u1")), restored)
    }

    @Test
    fun readsAJsonNullUriAsNull() {
        val adapter = moshi.adapter(Uri::class.java)

        assertNull(adapter.fromJson("null"))
        assertEquals(Uri.parse("https://example.com/a"), adapter.fromJson("\"https://example.com/a\""))
    }
}
