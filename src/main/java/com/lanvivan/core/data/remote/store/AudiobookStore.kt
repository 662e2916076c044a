/*
 * Wraps AudiobookRestApi calls for audiobooks and audio cards, turning card DTOs into request
 * fields and unwrapping result objects into cards or audiobook lists. The Rx methods pass each
 * response through checkOnSuccess before mapping. The two suspend fetches return their result
 * directly, and the playlist fetch also turns a 302 HTTP error into AudiobookNotReadyException.
 * For lists of a user's audiobooks, a private helper picks the endpoint from the subset.
 */
package com.lanvivan.core.data.remote.store

import app.nullsafety.AudiobookNotReadyException
import network.checkOnSuccess
import network.requireSuccessful
import com.lanvivan.core.data.remote.model.AudioCardModel
import com.lanvivan.core.data.remote.results.AudioCardResult
import com.lanvivan.core.data.remote.results.AudiobooksResult
import com.lanvivan.core.data.remote.rest.AudiobookRestApi
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import javax.inject.Inject
import retrofit2.HttpException
import rx.Completable
import rx.Single

class AudiobookStore @Inject constructor(
    private val audiobookRestApi: AudiobookRestApi
) {
    /**
     * The caller's source is sent as fromBookshelfUuid, and the DTO's four fields become separate
     * request arguments.
     */
    fun saveAudiobookCard(
        audiobookUuid: String,
        dto: AudioCardModel.Dto,
        source: String?
    ): Single<AudioCardModel> {
        return audiobookRestApi.createAudioCard(
            audiobookUuid = audiobookUuid,
            audioCardState = dto.state,
            audioCardProgress = dto.progress,
            audioCardHidden = dto.hidden,
            audioCardIsInChildLibrary = dto.isInChildLibrary,
            fromBookshelfUuid = source
        )
            .checkOnSuccess()
            .map(AudioCardResult::audioCard)
    }

    /**
     * Returns null when the API returns null, because requireSuccessful is only called on a
     * non-null result.
     */
    suspend fun fetchAudiobookWithRedirect(audiobookUuid: String) = try {
        val result = audiobookRestApi.getAudiobookPlaylists(audiobookUuid)
        result?.requireSuccessful()
    } catch (e: HttpException) {
        // A 302 answer is reported with its own exception
        if (e.response()?.code() == 302) {
            throw AudiobookNotReadyException(audiobookUuid)
        } else {
            // Any other HTTP status is rethrown unchanged, so callers still receive the original
            // HttpException.
            throw e
        }
    }

    /**
     * Unlike the playlist fetch, no HTTP error is translated here.
     */
    suspend fun fetchAudiobook(audiobookUuid: String) =
        audiobookRestApi.getAudiobook(audiobookUuid).audiobook

    /**
     * The url is passed on as given, with the same offset and limit paging as the other list
     * fetches.
     */
    fun fetchAudiobooksFromUrl(
        url: String,
        offset: Int,
        limit: Int
    ) = audiobookRestApi.getAudiobooksByUrl(url, offset, limit)
        .checkOnSuccess()
        .map(AudiobooksResult::audiobooks)

    fun fetchAudiobooksByTopic(topicUuid: String, offset: Int, limit: Int) =
        audiobookRestApi.getTopicAudiobooks(topicUuid, offset, limit)
            .checkOnSuccess()
            .map(AudiobooksResult::audiobooks)

    fun fetchAudiobooksByCollection(
        uuid: String,
        offset: Int,
        limit: Int
    ) = audiobookRestApi.getRelatedAudiobooks(uuid, offset, limit)
        .checkOnSuccess()
        .map(AudiobooksResult::audiobooks)

    /**
     * The argument order differs from the helper: login comes first here, while subset comes first
     * in fetchBySubset.
     */
    fun fetchAudiobooksBySubset(
        login: String,
        subset: AudiobookRepository.Subset,
        offset: Int,
        limit: Int
    ) = fetchBySubset(subset, login, offset, limit)
        .checkOnSuccess()
        .map(AudiobooksResult::audiobooks)

    fun deleteAudioCard(audioCardUuid: String): Completable {
        return audiobookRestApi.deleteAudioCard(audioCardUuid)
    }

    /**
     * Sends the same card fields as saveAudiobookCard, but with no bookshelf source.
     */
    fun updateAudioCard(audioCardUuid: String, card: AudioCardModel.Dto): Single<AudioCardModel> {
        return audiobookRestApi.updateAudioCard(
            audioCardUuid,
            audioCardState = card.state,
            audioCardProgress = card.progress,
            audioCardHidden = card.hidden,
            audioCardIsInChildLibrary = card.isInChildLibrary
        )
            .checkOnSuccess()
            .map(AudioCardResult::audioCard)
    }

    /**
     * LISTENING, ADDED and FINISHED share one endpoint and differ only in the subset string, while
     * ALL uses the unfiltered user list. Any other subset yields a failed Single with
     * NotImplementedError instead of throwing at call time.
     */
    private fun fetchBySubset(
        subset: AudiobookRepository.Subset,
        login: String,
        offset: Int,
        limit: Int
    ) = when (subset) {
        AudiobookRepository.Subset.LISTENING ->
            audiobookRestApi.getUserAudiobooksBySubset(login, "listening", offset, limit)

        AudiobookRepository.Subset.ADDED ->
            audiobookRestApi.getUserAudiobooksBySubset(login, "added", offset, limit)

        AudiobookRepository.Subset.FINISHED ->
            audiobookRestApi.getUserAudiobooksBySubset(login, "finished", offset, limit)

        AudiobookRepository.Subset.ALL ->
            audiobookRestApi.getUserAudiobooks(login, offset, limit)

        else -> Single.error(NotImplementedError("No request for subset $subset"))
    }
}
