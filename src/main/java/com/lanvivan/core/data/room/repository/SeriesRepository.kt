/*
 * Fetches series, their parts and series lists from a remote store and maps remote models into app
 * models, returning RxJava 2 Singles and Completables. Part loading uses GraphQL only for page 0
 * while the availability flag is on, and REST otherwise. The GraphQL path reads and writes paging
 * cursors in the shared partStore. loadList checks Params for its kind, then hands off to the
 * matching remote call or to AuthorRepository.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.mapper.toPostsOrderValue
import com.lanvivan.core.data.remote.model.SeriesModel
import com.lanvivan.core.data.remote.model.SeriesPartModel
import com.lanvivan.core.data.remote.store.SeriesRemoteStore
import com.lanvivan.core.data.room.repository.author.AuthorRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.PostsOrder
import app.book.model.Series
import app.book.model.SeriesPart
import app.book.model.Variants
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import app.library.data.SeriesPostsFetcher
import io.reactivex.Completable
import io.reactivex.Single
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle
import sync.progress2.CursorStore
import sync.progress2.PagedList
import paging.of
import paging.toPagedList
import interop.toV2Completable
import interop.toV2Single
import app.mapper2.toSeries
import app.mapper2.toSeriesPart
import catalog.mapper.toCatalogContent
import com.lanvivan.core.data.utils.logFiltered

class SeriesRepository @Inject constructor(
    private val remote: SeriesRemoteStore,
    private val authorRepository: AuthorRepository,
    private val graphqlAvailabilityFlag: GraphqlAvailabilityChecker,
    private val graphqlSeriesPartSource: SeriesPostsFetcher,
) {

    /**
     * One cursor store per repository instance, so GraphQL cursors persist between calls on the
     * same instance.
     */
    private val partStore = CursorStore()

    /**
     * Which fields loadList needs depends on kind: login for USER, authorUuid and role for AUTHOR,
     * url for SECTION; MY reads none.
     */
    data class Params(
        val kind: ListKind,
        val login: String? = null,
        val searchQuery: String? = null,
        val authorUuid: String? = null,
        val role: AuthorWorks.Role? = null,
        val url: String? = null,
    ) : Serializable

    enum class ListKind { MY, USER, AUTHOR, SECTION }

    fun getVariants(uuid: String, variantsType: String): Single<Variants> {
        return remote.seriesVariants(uuid, variantsType)
            .map { it.toCatalogContent() }
    }

    fun setSeriesFavorite(uuid: String, isFavorite: Boolean): Completable {
        return remote.setSeriesStatus(uuid, isFavorite).toV2Completable()
    }

    fun setSeriesSubscription(uuid: String, subscribe: Boolean): Completable {
        return remote.setSeriesSubscription(uuid, subscribe).toV2Completable()
    }

    fun loadSeriesParts(
        uuid: String,
        page: Int,
        order: PostsOrder?,
        pageSize: Int,
        total: Int,
    ): Single<PagedList<SeriesPart>> {
        // Only the first page goes to GraphQL; any later page, or any page while the flag is off,
        // uses REST with page numbers.
        if (graphqlAvailabilityFlag.isGraphqlAvailable() && page == 0) {
            return loadSeriesGraphql(uuid, order, pageSize, total)
        }
        return loadSeriesRest(uuid, page, order, pageSize, total)
    }

    /**
     * Arguments are forwarded by position: from becomes page, page becomes pageSize and perPage
     * becomes total.
     */
    fun getSeriesItems(uuid: String, from: Int, order: PostsOrder?, page: Int, perPage: Int) =
        loadSeriesParts(uuid, from, order, page, perPage)

    private fun loadSeriesGraphql(uuid: String, order: PostsOrder?, page: Int, total: Int): Single<PagedList<SeriesPart>> {
        // rxSingle runs the block on subscription and turns a thrown exception into onError.
        return rxSingle {
            // The cursor for a page is stored per (uuid, order, total) combination
            val filterKey = listOf(uuid, order, total)
            val cursor = partStore.getCursor(page, filterKey)
            // A null order falls back to CREATION_ASC here, whereas the REST path passes null on.
            val result = graphqlSeriesPartSource.fetchSeriesPosts(uuid, order ?: PostsOrder.CREATION_ASC, cursor, total)
            // Saving the returned cursor under the same page and key lets a later call with
            // identical arguments read it back; a different total gets its own entry.
            partStore.putCursor(page, result.cursor, filterKey)
            result.items.toPagedList(result.cursor.hasNext)
        }
    }

    private fun loadSeriesRest(
        uuid: String,
        page: Int,
        order: PostsOrder?,
        pageSize: Int,
        total: Int,
    ): Single<PagedList<SeriesPart>> {
        return remote.fetchSeriesIssues(uuid, page, order?.toPostsOrderValue(), pageSize, total).toV2Single()
            .map { collection -> collection.mapSeriesParts(total) }
    }

    private fun List<SeriesPartModel>.mapSeriesParts(total: Int): PagedList<SeriesPart> {
        // size is the raw response count, so logFiltered gets the count before mapping and the
        // flag is true when that raw count equals total; e.g. total 20 with 20 models, one
        // unmappable, gives 19 items and true.
        return mapNotNullSafely { it.toSeriesPart() }
            .logFiltered(size)
            .of(total == this.size)
    }

    fun getSeries(uuid: String): Single<Series> {
        return remote.fetchSeries(uuid).toV2Single()
            .map(SeriesModel::toSeries)
    }

    /**
     * The wildcard return type lets branches with different element types share one signature; a
     * failed require throws from this call itself, before any Single exists, not through onError.
     */
    fun loadList(params: Params, page: Int, pageSize: Int): Single<out PagedList<*>> {
        return when (params.kind) {
            // MY uses the logged-in profile's login and ignores params.login.
            ListKind.MY -> remote.fetchSeriesByLogin(ProfileInfoManager.profile.login, page, pageSize).toV2Single()
                .map { collection -> collection.mapMySeries(pageSize) }
            ListKind.USER -> {
                require(!params.login.isNullOrEmpty())
                remote.fetchSeriesByLogin(params.login!!, page, pageSize).toV2Single()
                    .map { collection -> collection.mapUserSeries(pageSize) }
            }

            ListKind.AUTHOR -> {
                require(!(params.authorUuid.isNullOrEmpty() || params.role == null)) { "Missing authorUuid or role for kind ${params.kind}" }
                // Only page is passed on for authors; pageSize is not.
                authorRepository.getAuthorSeries(params.authorUuid!!, params.role!!, page)
            }

            ListKind.SECTION -> {
                require(!params.url.isNullOrEmpty()) { "Missing url for kind ${params.kind}" }
                remote.fetchSeriesByUrl(params.url!!, page, pageSize).toV2Single()
                    .map { collection -> collection.mapSeries(pageSize) }
            }
        }
    }

    private fun List<SeriesModel>.mapMySeries(pageSize: Int): PagedList<Series> {
        // As with parts, the flag compares the raw count to pageSize: pageSize 20 with 20 models
        // returned gives true even if some fail to map.
        return mapNotNullSafely { it.toSeries() }
            .logFiltered(size)
            .of(pageSize == size)
    }

    private fun List<SeriesModel>.mapUserSeries(pageSize: Int): PagedList<Series> {
        return mapNotNullSafely { it.toSeries() }
            .logFiltered(size)
            .of(pageSize == size)
    }

    private fun List<SeriesModel>.mapSeries(pageSize: Int): PagedList<Series> {
        return mapNotNullSafely { it.toSeries() }
            .logFiltered(size)
            .of(pageSize == size)
    }

}
