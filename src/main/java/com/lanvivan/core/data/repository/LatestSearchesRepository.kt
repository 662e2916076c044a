/*
 * Keeps two histories in preferences: recently opened searchable items and recent query strings.
 * An item is stored as a JSON tree with a type tag, newest first, deduplicated by its search id
 * and capped at 20. Observing the items reads the stored list and turns each entry back into a
 * domain object by its tag, dropping entries that throw or carry an unknown tag. Query strings are
 * capped at three, and a session id held only in memory decides whether a query is pushed on top
 * or replaces the newest one.
 */
package com.lanvivan.core.data.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.model.LatestSearchModel
import com.lanvivan.core.data.mapper.AuthorsMapper
import com.lanvivan.core.data.mapper.JsonHolder
import com.lanvivan.core.data.mapper.SearchItemMapper
import com.lanvivan.core.data.mapper.toDomain
import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.model.AuthorModel
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.BookshelfModel
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.data.remote.model.SeriesModel
import com.lanvivan.core.data.remote.model.ShowcaseNavigationModel
import com.lanvivan.core.data.remote.model.UserProfileModel
import com.lanvivan.core.data.remote.model.toDomain
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Author
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.Comicbook
import com.lanvivan.core.model.SearchableItem
import com.lanvivan.core.model.Series
import com.lanvivan.core.model.Topic
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.model.searchId
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LatestSearchesRepository @Inject constructor(
    private val prefs: PrefsRepository,
) {
    /**
     * Starts as null, so the first request after construction is always treated as a new session.
     */
    private var lastSessionId: String? = null

    /**
     * Decodes each list the stored flow emits as it passes through to the collector; a null list
     * from preferences is emitted as an empty list.
     */
    private class MappedSearchesFlow(
        private val flow: Flow<List<LatestSearchModel>?>,
    ) : Flow<List<SearchableItem>> {

        override suspend fun collect(collector: FlowCollector<List<SearchableItem>>) {
            return flow.collect(MappingCollector(collector))
        }

        private class MappingCollector(
            private val collector: FlowCollector<List<SearchableItem>>
        ) : FlowCollector<List<LatestSearchModel>?> {

            override suspend fun emit(value: List<LatestSearchModel>?) {
                // Each entry is decoded on its own, so one entry that throws is logged and dropped
                // while the rest still appear. The tag strings here must match those written in
                // addLatestSearch, or the entry falls to the null branch and vanishes.
                val models = value?.mapNotNullSafely {
                    when (it.type) {
                        "book" -> it.searchResult.fromJson<BookModel>()?.toDomain()

                        "audiobook" -> it.searchResult.fromJson<AudiobookModel>()?.toDomain()

                        "comicbook" -> it.searchResult.fromJson<ComicbookModel>()?.toDomain()

                        "author" -> it.searchResult.fromJson<AuthorModel>()?.let { model -> AuthorsMapper.toDomain(model) }

                        "bookshelf" -> it.searchResult.fromJson<BookshelfModel>()?.toDomain()

                        "series" -> it.searchResult.fromJson<SeriesModel>()?.toDomain()

                        "user" -> it.searchResult.fromJson<UserProfileModel>()?.toDomain()

                        "topic" -> it.searchResult.fromJson<ShowcaseNavigationModel>()?.toDomain()

                        else -> null
                    }
                }.orEmpty()

                return collector.emit(models)
            }
        }
    }

    fun observeLatestSearches(): Flow<List<SearchableItem>> {
        return MappedSearchesFlow(prefs.observeLatestSearches())
    }

    fun observeLatestSearchRequests(): Flow<List<String>> {
        return prefs.observeLatestSearchRequests()
    }

    fun addLatestSearch(item: SearchableItem) {
        // The search id is the dedup key, so the same item found twice keeps one entry.
        val uuid = item.searchId()
        val newObject = LatestSearchModel(
            searchResult = when (item) {
                is Book -> SearchItemMapper.toBookModel(item).toJsonTree()
                is Audiobook -> SearchItemMapper.toAudiobookModel(item).toJsonTree()
                is Comicbook -> SearchItemMapper.toComicbookModel(item).toJsonTree()
                is Author -> SearchItemMapper.toAuthorModel(item).toJsonTree()
                is Bookshelf -> SearchItemMapper.toBookshelfModel(item).toJsonTree()
                is Series -> SearchItemMapper.toSeriesModel(item).toJsonTree()
                is UserProfile -> SearchItemMapper.toUserProfileModel(item).toJsonTree()
                is Topic -> SearchItemMapper.toTopicModel(item).toJsonTree()
            },
            type = when (item) {
                is Book -> "book"
                is Audiobook -> "audiobook"
                is Comicbook -> "comicbook"
                is Author -> "author"
                is Bookshelf -> "bookshelf"
                is Series -> "series"
                is UserProfile -> "user"
                is Topic -> "topic"
            },
            uuid = uuid
        )
        val oldList = prefs.latestSearches

        // Any older entry with the same uuid is removed and the new one goes first, so re-adding
        // an item moves it to the top. With 20 unique entries stored, adding a new item gives 21,
        // and the oldest is cut next.
        val newList = listOf(newObject) + (oldList.filter { it.uuid != newObject.uuid })
        val trimmedList = newList.take(20)
        prefs.latestSearches = trimmedList
    }

    fun addLatestSearchRequest(request: String, sessionId: String) {
        val oldList = prefs.latestSearchRequests
        val lastRequest = oldList.firstOrNull()

        // A new session pushes the request on top, removes any older copy and keeps three. For
        // example, [b, a, c] plus "d" gives [d, b, a].
        if(sessionId != lastSessionId) {
            val newList = listOf(request) + (oldList.filter { it != request })
            val trimmedList = newList.take(3)
            prefs.latestSearchRequests = trimmedList
        } else if(request.length >= (lastRequest?.length ?: 0)) {
            // Within the same session a request at least as long replaces the latest one
            val newList = listOf(request) + (oldList.drop(1).filter { it != request })
            // The newest entry is dropped before the request is put in its place, so the list
            // never grows here. For example, ["ca", "x"] plus "cat" gives ["cat", "x"]. A shorter
            // request, such as after a deleted character, changes nothing.
            prefs.latestSearchRequests = newList
        }

        // Updated on every call, even when nothing was stored.
        lastSessionId = sessionId
    }

    fun clearLatestSearches() {
        // Clears both the item history and the query history.
        prefs.latestSearches = emptyList()
        prefs.latestSearchRequests = emptyList()
    }

    companion object {

        private inline fun <reified T : Any> T.toJsonTree(): JsonElement {
            return JsonHolder.instance.toJsonTree(this)
        }

        /**
         * The anonymous TypeToken subclass captures the reified T, so Gson receives the full
         * target type.
         */
        private inline fun <reified T : Any> JsonElement?.fromJson(): T? {
            return JsonHolder.instance.fromJson(this, object : TypeToken<T>() {}.type)
        }

        /**
         * Catches any Throwable, logs it with the failing element and turns it into null, which
         * mapNotNull then skips.
         */
        private inline fun <reified R : Any, reified T : Any> List<T>.mapNotNullSafely(crossinline transform: (T) -> R?): List<R> {
            return mapNotNull {
                try {
                    transform(it)
                } catch (t: Throwable) {
                    Logger.error(
                        "mapNotNullSafely()",
                        t,
                        "unable to transform object: $it"
                    )
                    null
                }
            }
        }
    }
}
