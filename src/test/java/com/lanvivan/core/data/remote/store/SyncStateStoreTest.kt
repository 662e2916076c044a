/*
 * Checks that SyncStateStore.fetchItems calls the full-sync endpoint with the resource name from
 * RemoteParams and the given counter. It parses the JSON body into the params' page class and
 * returns what the params' mapper makes of it. The incremental and sync-state methods throw when
 * called, so either endpoint being used fails the test.
 */
package com.lanvivan.core.data.remote.store

import com.lanvivan.core.data.remote.rest.SyncRestApi
import com.lanvivan.core.data.remote.results.SyncStateResult
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

class SyncStateStoreTest {

    /**
     * items is nullable so the mapper's orEmpty also covers a body without the key.
     */
    private data class Page(val items: List<String>?)

    @Test
    fun fullSyncPageIsParsedAndMappedToItems() = runBlocking {
        var asked: Pair<String, Long>? = null
        val api = object : SyncRestApi {
            override suspend fun getIncrementalSync(resource: String, changesCount: Long): Response<ResponseBody?> =
                error("not used")

            override suspend fun getSyncState(): SyncStateResult = error("not used")

            override suspend fun getFullSync(resource: String, changesCount: Long): Response<ResponseBody?> {
                // Records the arguments so the test can check the resource and counter actually
                // sent.
                asked = resource to changesCount
                return Response.success("""{"items":["a","b"]}""".toResponseBody())
            }
        }
        val params = RemoteParams("bookmarks", Page::class.java) { it.items.orEmpty() }

        val items = SyncStateStore(api).fetchItems(42L, params)

        assertEquals("bookmarks" to 42L, asked)
        assertEquals(listOf("a", "b"), items)
        /**
         * metaType is expected to equal the resource name given to RemoteParams.
         */
        assertEquals("bookmarks", params.metaType)
    }
}
