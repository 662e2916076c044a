/*
 * Wraps the comicbook REST API for comic cards, comicbook metadata and paged comicbook lists,
 * mostly as RxJava 1 Single or Completable results. Most Single responses pass through
 * checkOnSuccess and are then mapped from their result wrapper to the card or list inside. User
 * library lists are routed by subset through a private helper that chooses the endpoint. Only the
 * injected API is held, so the calls need no particular order.
 */
package com.lanvivan.core.data.remote.store

import network.checkOnSuccess
import com.lanvivan.core.data.remote.model.ComicCardModel
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.data.remote.rest.ComicbookRestApi
import com.lanvivan.core.data.remote.results.ComicCardResult
import com.lanvivan.core.data.remote.results.ComicbookMetaResult
import com.lanvivan.core.data.remote.results.ComicbooksResult
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import rx.Completable
import rx.Single

class ComicCardRemoteStore(
    private val comicbookApi: ComicbookRestApi
) {

    /**
     * Sends to createComicCard under the comicbook uuid, not a card uuid, with the Dto's fields
     * passed one by one plus the optional source.
     */
    fun updateComicbookCard(comicbookUuid: String, card: ComicCardModel.Dto, source: String?)
            : Single<ComicCardModel> {
        return checkOnSuccess(
            comicbookApi.createComicCard(
                comicbookUuid,
                card.state,
                card.progress,
                card.hidden,
                card.isInChildLibrary,
                source
            )
        ).map(ComicCardResult::comicCard)
    }

    /**
     * Unlike the Single methods, this suspending call skips checkOnSuccess and returns the
     * comicbook field of the response directly.
     */
    suspend fun loadComicbookAwait(uuid: String): ComicbookModel {
        return comicbookApi.getComicbook(uuid).comicbook
    }

    fun loadComicbook(uuid: String): Single<ComicbookMetaResult> {
        return checkOnSuccess(comicbookApi.getComicbookMetadata(uuid))
    }

    fun fetchComicbooksByUrl(url: String, page: Int, perPage: Int): Single<List<ComicbookModel>> {
        return checkOnSuccess(comicbookApi.getComicbooksByUrl(url, page, perPage))
            .map(ComicbooksResult::comicbooks)
    }

    fun fetchTopicComicbooks(
        topicUuid: String,
        page: Int,
        pageSize: Int
    ): Single<List<ComicbookModel>> {
        return checkOnSuccess(comicbookApi.getTopicComicbooks(topicUuid, page, pageSize))
            .map(ComicbooksResult::comicbooks)
    }

    fun fetchRelatedComicbooks(
        comicbookUuid: String,
        page: Int,
        pageSize: Int
    ): Single<List<ComicbookModel>> {
        return checkOnSuccess(comicbookApi.getRelatedComicbooks(comicbookUuid, page, pageSize))
            .map(ComicbooksResult::comicbooks)
    }

    fun fetchUserComicbooks(
        login: String,
        subsetEntry: ComicbookRepository.Subset,
        page: Int,
        pageSize: Int
    )
            : Single<List<ComicbookModel>> {
        // Subset routing happens before checkOnSuccess, so an unmapped subset's error Single is
        // what gets passed into it.
        return checkOnSuccess(fetchBySubset(subsetEntry, login, page, pageSize))
            .map(ComicbooksResult::comicbooks)
    }

    // Maps a library subset to the matching user comicbooks request
    private fun fetchBySubset(
        entry: ComicbookRepository.Subset,
        login: String,
        page: Int,
        pageSize: Int
    ): Single<ComicbooksResult> {
        // NOW_READING, ADDED and FINISHED share one endpoint with the query values "reading",
        // "added" and "finished". ALL uses the unfiltered user endpoint. Any other subset yields a
        // NotImplementedError Single instead of a request.
        return when (entry) {
            ComicbookRepository.Subset.NOW_READING ->
                comicbookApi.getUserComicbooksBySubset(login, "reading", page, pageSize)
            ComicbookRepository.Subset.ADDED ->
                comicbookApi.getUserComicbooksBySubset(login, "added", page, pageSize)
            ComicbookRepository.Subset.FINISHED ->
                comicbookApi.getUserComicbooksBySubset(login, "finished", page, pageSize)
            ComicbookRepository.Subset.ALL -> comicbookApi.getUserComicbooks(login, page, pageSize)
            else -> Single.error(NotImplementedError("No request for subset $entry"))
        }
    }

    /**
     * The Completable from the API is returned as is, without checkOnSuccess.
     */
    fun deleteComicCard(comicCardUuid: String): Completable {
        return comicbookApi.deleteComicCard(comicCardUuid)
    }

    /**
     * Updates an existing card by its own uuid and, unlike updateComicbookCard, sends no source.
     */
    fun updateComicCardState(comicCardUuid: String, card: ComicCardModel.Dto)
            : Single<ComicCardModel> {
        return checkOnSuccess(
            comicbookApi.updateComicCard(
                comicCardUuid,
                card.state,
                card.progress,
                card.hidden,
                card.isInChildLibrary
            )
        )
            .map(ComicCardResult::comicCard)
    }
}
