/*
 * Keeps two recent-search histories in PrefsRepository: opened search results and typed query
 * strings. A result is stored as a JSON tree plus a type tag and a uuid, deduplicated by uuid and
 * capped at 20 entries. On observation it is decoded back into a domain object by that tag. Query
 * strings are capped at 3, and within one session a longer query replaces the newest one. The tag
 * strings written in addLatestSearch must match those read in observeLatestSearches, or saved
 * entries stop being returned.
 */
package com.lanvivan.core.data.repository

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.local.model.LatestSearchModel
import com.lanvivan.core.data.mapper.AuthorMapper
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.mapper.toAudiobookModel
import com.lanvivan.core.data.mapper.toAuthorModel
import com.lanvivan.core.data.mapper.toBookModel
import com.lanvivan.core.data.mapper.toBookshelfModel
import com.lanvivan.core.data.mapper.toComicbookModel
import com.lanvivan.core.data.mapper.toSeriesModel
import com.lanvivan.core.data.mapper.toShowcaseNavigationModel
import com.lanvivan.core.data.mapper.toUserProfileModel
import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.model.AuthorModel
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.BookshelfModel
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.data.remote.model.SeriesModel
import com.lanvivan.core.data.remote.model.ShowcaseNavigationModel
import com.lanvivan.core.data.remote.model.UserProfileModel
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Author
import app.book.model.Book2
import com.lanvivan.core.model.Comicbook
import model.Identifiable
import com.lanvivan.core.model.Series
import app.book.model.ShowcaseNavigation
import app.book.model.UuidResolver
import app.mapper2.toSeries
import app.mapper2.toShowcaseNavigation
import app.util6.GsonMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class LatestSearchRepository @Inject constructor(
    private val prefsRepository: PrefsRepository
) {

    /**
     * Resets both histories, so observers of either list receive an empty list.
     */
    fun clearLatestSearches() {
        prefsRepository.latestSearches = emptyList()
        prefsRepository.latestSearchRequests = emptyList()
    }

    fun observeLatestSearchRequests(): Flow<List<String>> {
        return prefsRepository.observeLatestSearchRequests()
    }

    /**
     * Each stored entry is decoded with the model class chosen by its type tag and then mapped to
     * its domain type. Entries whose tag is not listed map to null and are left out of the result,
     * and orEmpty turns a null emission into an empty list.
     */
    fun observeLatestSearches(): Flow<List<Identifiable>> {
        return prefsRepository.observeLatestSearches()
            .map { list ->
                list.orEmpty().mapNotNullSafely { model ->
                    when (model.type) {
                        "comicbook" -> GsonMapper.instance.fromJsonElement<ComicbookModel>(
                            model.searchResult,
                            object : TypeToken<ComicbookModel>() {}.type
                        )?.let(ModelMapper::toComicbook)

                        "author" -> GsonMapper.instance.fromJsonElement<AuthorModel>(
                            model.searchResult,
                            object : TypeToken<AuthorModel>() {}.type
                        )?.let(AuthorMapper::toDomain)

                        "series" -> GsonMapper.instance.fromJsonElement<SeriesModel>(
                            model.searchResult,
                            object : TypeToken<SeriesModel>() {}.type
                        )?.toSeries()

                        "book" -> GsonMapper.instance.fromJsonElement<BookModel>(
                            model.searchResult,
                            object : TypeToken<BookModel>() {}.type
                        )?.let(ModelMapper::toBook)

                        "user" -> GsonMapper.instance.fromJsonElement<UserProfileModel>(
                            model.searchResult,
                            object : TypeToken<UserProfileModel>() {}.type
                        )?.let(ModelMapper::toUserProfileWithDefaults)

                        "topic" -> GsonMapper.instance.fromJsonElement<ShowcaseNavigationModel>(
                            model.searchResult,
                            object : TypeToken<ShowcaseNavigationModel>() {}.type
                        )?.toShowcaseNavigation()

                        "audiobook" -> GsonMapper.instance.fromJsonElement<AudiobookModel>(
                            model.searchResult,
                            object : TypeToken<AudiobookModel>() {}.type
                        )?.let(ModelMapper::toAudiobook)

                        "bookshelf" -> GsonMapper.instance.fromJsonElement<BookshelfModel>(
                            model.searchResult,
                            object : TypeToken<BookshelfModel>() {}.type
                        )?.let { ModelMapper.toBookshelf(it) }

                        else -> null
                    }
                }
            }
    }

    /**
     * Saves an item as the newest opened search result.
     */
    fun addLatestSearch(item: Identifiable) {
        // The uuid is the deduplication key: a new entry replaces any stored entry with the same
        // uuid.
        val uuid = UuidResolver.resolveUuid(item)
        val type: String

        // Each branch converts the domain object back to its remote model before serializing, so
        // decoding in observeLatestSearches can reuse the same remote model classes.
        val latestSearch = when (item) {
            is Book2 -> {
                type = "book"

                LatestSearchModel(
                    searchResult = item.toBookModel().toJsonElement(),
                    type = type,
                    uuid = uuid
                )
            }

            is Audiobook -> {
                type = "audiobook"

                LatestSearchModel(
                    searchResult = item.toAudiobookModel().toJsonElement(),
                    type = type,
                    uuid = uuid
                )
            }

            is Comicbook -> {
                type = "comicbook"

                LatestSearchModel(
                    searchResult = item.toComicbookModel().toJsonElement(),
                    type = type,
                    uuid = uuid
                )
            }

            is Author -> {
                type = "author"

                LatestSearchModel(
                    searchResult = item.toAuthorModel().toJsonElement(),
                    type = type,
                    uuid = uuid
                )
            }

            is Bookshelf -> {
                type = "bookshelf"

                LatestSearchModel(
                    searchResult = item.toBookshelfModel().toJsonElement(),
                    type = type,
                    uuid = uuid
                )
            }

            is Series -> {
                type = "series"

                LatestSearchModel(
                    searchResult = item.toSeriesModel().toJsonElement(),
                    type = type,
                    uuid = uuid
                )
            }

            is UserProfile -> {
                type = "user"

                LatestSearchModel(
                    searchResult = item.toUserProfileModel().toJsonElement(),
                    type = type,
                    uuid = uuid
                )
            }

            is ShowcaseNavigation -> {
                type = "topic"

                LatestSearchModel(
                    searchResult = item.toShowcaseNavigationModel().toJsonElement(),
                    type = type,
                    uuid = uuid
                )
            }

            // Kinds without a stored form are not remembered.
            else -> return
        }

        // Puts the new entry first and removes older copies with its uuid. For example, stored [A,
        // B, C] plus B again gives [B, A, C].
        val newSearchList = listOf(latestSearch) + prefsRepository.latestSearches.filterNot { search ->
            search.uuid == latestSearch.uuid
        }

        // Keeps only the 20 newest entries, dropping the oldest ones.
        prefsRepository.latestSearches = newSearchList.take(TOTAL_LATEST_SEARCH_ITEMS_COUNT)
    }

    /**
     * Held in memory per repository instance and never persisted; it starts null, so the first
     * request after creation is always treated as a new session.
     */
    private var lastSessionId: String? = null

    /**
     * Records a typed query. The first query of a session is added as a new entry, while later
     * queries in the same session can only overwrite the newest entry.
     */
    fun addLatestSearchRequest(request: String, sessionId: String) {
        val currentSearchRequests = prefsRepository.latestSearchRequests

        // The newest stored request, or null when the history is empty.
        val lastSearchRequest = currentSearchRequests.firstOrNull()

        // New session: the request is put first, any equal older request is removed, and the list
        // is cut to 3. For example, ["cat", "dog"] with "dog" gives ["dog", "cat"].
        if (sessionId != lastSessionId) {
            lastSessionId = sessionId

            prefsRepository.latestSearchRequests = (listOf(request) + currentSearchRequests.filterNot { searchRequest ->
                searchRequest == request
            }).take(TOTAL_LATEST_SEARCH_REQUESTS_COUNT)
        } else if (request.length >= (lastSearchRequest?.length ?: 0)) {
            // Within the same session a request at least as long as the newest one replaces it
            prefsRepository.latestSearchRequests = listOf(request) + currentSearchRequests.drop(1).filterNot { searchRequest ->
                searchRequest == request
            }
        }
    }

    /**
     * Serializes any value, including null, to a Gson JSON tree using the shared GsonMapper
     * instance.
     */
    private fun Any?.toJsonElement(): JsonElement {
        return GsonMapper.instance.toJsonTree(this)
    }

    companion object {
        /**
         * Maximum number of stored search results.
         */
        private const val TOTAL_LATEST_SEARCH_ITEMS_COUNT = 20
        /**
         * Maximum number of stored query strings. The same-session branch replaces the first entry
         * instead of adding one, so it keeps the list within this cap without calling take again.
         */
        private const val TOTAL_LATEST_SEARCH_REQUESTS_COUNT = 3
    }
}
