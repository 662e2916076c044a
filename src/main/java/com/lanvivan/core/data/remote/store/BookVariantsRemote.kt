/*
 * Wraps SerialRestApi calls for book episodes and for book and audiobook variants. It returns
 * RxJava 2 Singles with no success check, unlike the other stores here, which use rx.Single with
 * checkOnSuccess.
 */
package com.lanvivan.core.data.remote.store

import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.results.EpisodesResult
import com.lanvivan.core.data.remote.results.VariantsResult
import com.lanvivan.core.data.remote.rest.SerialRestApi

import io.reactivex.Single

class BookVariantsRemote(
    private val restApi: SerialRestApi
) {

    fun fetchEpisodes(uuid: String, offset: Int, limit: Int): Single<List<BookModel>> {
        // Unwraps EpisodesResult so callers get only the episode list; offset and limit pass
        // through unchanged.
        return restApi.getBookEpisodes(uuid, offset, limit).map(EpisodesResult::episodes)
    }

    fun bookVariants(
        bookUuid: String,
        variantsType: String
    ): Single<VariantsResult> {
        return restApi.getVariants("books", bookUuid, variantsType)
    }

    fun audiobookVariants(
        bookUuid: String,
        variantsType: String
    ): Single<VariantsResult> {
        return restApi.getVariants("audiobooks", bookUuid, variantsType)
    }

}
