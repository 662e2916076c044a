/*
 * Turns ImpressionRestApi calls into impression and emotion-rating models for books, audiobooks
 * and comicbooks. Each rx read or write passes its response through checkOnSuccess, then maps the
 * wrapper result to its payload, so callers see models rather than result objects. All three
 * emotion-rating methods share one private method that takes its path segment from Kind. Deletion
 * alone skips the success check and instead treats an HTTP 404 as completion.
 */
package com.lanvivan.core.data.remote.store

import network.checkOnSuccess
import network.requireSuccessful

import com.lanvivan.core.data.remote.model.EmotionRatingModel
import com.lanvivan.core.data.remote.model.ImpressionModel
import com.lanvivan.core.data.remote.rest.ImpressionRestApi
import com.lanvivan.core.data.remote.results.EmotionRatingResult
import com.lanvivan.core.data.remote.results.ImpressionResult
import com.lanvivan.core.data.remote.results.ImpressionsResult

import retrofit2.HttpException

import rx.Completable
import rx.Single

class ImpressionStoreRemote(
    private val restApi: ImpressionRestApi,
) {

    fun fetchBookImpressions(
        bookUuid: String,
        size: Int,
        offset: Int,
    ): Single<List<ImpressionModel>> {
        // Arguments go to the API as size then offset, the reverse of the offset, limit order used
        // by the other stores here.
        return restApi.getBookImpressions(bookUuid, size, offset).checkOnSuccess().map(ImpressionsResult::impressions)
    }

    fun fetchAudiobookImpressions(
        bookUuid: String,
        size: Int,
        offset: Int,
    ): Single<List<ImpressionModel>> {
        return restApi.getAudiobookImpressions(bookUuid, size, offset)
            .checkOnSuccess().map(ImpressionsResult::impressions)
    }

    /**
     * Unlike the rx methods, this suspends and uses requireSuccessful instead of checkOnSuccess; a
     * successful response without an impression gives null.
     */
    suspend fun fetchImpression(impressionUuid: String): ImpressionModel? {
        return restApi.getImpression(impressionUuid).requireSuccessful().impression
    }

    fun fetchLoginImpressions(
        login: String,
        size: Int,
        offset: Int,
    ): Single<List<ImpressionModel>> {
        return restApi.getUserImpressions(login, size, offset)
            .checkOnSuccess()
            .map(ImpressionsResult::impressions)
    }

    fun fetchComicbookImpressions(
        bookUuid: String,
        size: Int,
        offset: Int,
    ): Single<List<ImpressionModel>> {
        return restApi.getComicbookImpressions(bookUuid, size, offset)
            .checkOnSuccess().map(ImpressionsResult::impressions)
    }

    fun fetchBookEmotionRatings(bookUuid: String): Single<List<EmotionRatingModel>> {
        // Each public rating method only picks the Kind; for example, this one asks for ratings
        // under "books".
        return fetchEmotionRatings(Kind.BOOK.type, bookUuid)
    }

    fun fetchAudiobookEmotionRatings(bookUuid: String): Single<List<EmotionRatingModel>> {
        return fetchEmotionRatings(Kind.AUDIOBOOK.type, bookUuid)
    }

    fun fetchComicbookEmotionRatings(bookUuid: String): Single<List<EmotionRatingModel>> {
        return fetchEmotionRatings(Kind.COMICBOOK.type, bookUuid)
    }

    fun createBookImpression(
        bookUuid: String,
        dto: ImpressionModel.Dto,
    ): Single<ImpressionModel> {
        // Only the Dto's content and emotions are sent, and the created impression is unwrapped
        // from ImpressionResult.
        return restApi.createBookImpression(bookUuid, dto.content, dto.emotions)
            .checkOnSuccess()
            .map(ImpressionResult::impression)
    }

    fun createAudiobookImpression(
        audiobookUuid: String,
        dto: ImpressionModel.Dto,
    ): Single<ImpressionModel> {
        return restApi.createAudiobookImpression(audiobookUuid, dto.content, dto.emotions)
            .checkOnSuccess()
            .map(ImpressionResult::impression)
    }

    fun createComicbookImpression(
        comicbookUuid: String,
        dto: ImpressionModel.Dto,
    ): Single<ImpressionModel> {
        return restApi.createComicbookImpression(comicbookUuid, dto.content, dto.emotions)
            .checkOnSuccess()
            .map(ImpressionResult::impression)
    }

    fun updateImpression(impressionUuid: String, dto: ImpressionModel.Dto): Single<ImpressionModel> {
        // Same request shape as the create methods, but keyed by the impression's own uuid rather
        // than the book's.
        return restApi.updateImpression(impressionUuid, dto.content, dto.emotions)
            .checkOnSuccess()
            .map(ImpressionResult::impression)
    }

    fun deleteImpression(impressionUuid: String): Completable {
        // A 404 completes the Completable as if deletion succeeded, so deleting an impression that
        // is already gone doesn't fail; any other error still reaches the subscriber.
        return restApi.deleteImpression(impressionUuid).onErrorComplete(::isNotFound)
    }

    private fun fetchEmotionRatings(
        bookType: String,
        bookUuid: String,
    ): Single<List<EmotionRatingModel>> {
        return restApi.getEmotionRatings(bookType, bookUuid)
            .checkOnSuccess()
            .map(EmotionRatingResult::emotionRatings)
    }

    private fun isNotFound(e: Throwable): Boolean {
        // Matches only Retrofit HTTP errors with status 404; network failures and other codes
        // return false.
        return e is HttpException && e.code() == 404
    }

    /**
     * Maps each content kind to the path segment the API expects for emotion ratings.
     */
    enum class Kind(val type: String) {

        BOOK("books"),

        AUDIOBOOK("audiobooks"),

        COMICBOOK("comicbooks"),

    }

}
