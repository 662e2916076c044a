/*
 * Streams bookmarks for either a single book or every episode of a serial. It first resolves a
 * list of resource uuids as a Single, then switches to the repository's bookmark stream for that
 * list. Subscription runs on one injected scheduler and delivery on another.
 */
package com.lanvivan.core.domain.usecase.bookmark

import app.book.model.Book
import com.lanvivan.core.data.room.repository.BookmarkRepositoryImpl
import io.reactivex.Scheduler
import io.reactivex.Single
import serial.SerialRepository
import javax.inject.Inject
import javax.inject.Named

class BookmarkUsecase @Inject constructor(
    private val bookmarkRepository: BookmarkRepositoryImpl,
    private val serialRepository: SerialRepository,
    @Named(value = "observe_v2") private val observeScheduler: Scheduler,
    @Named(value = "subscription_v2") private val subscribeScheduler: Scheduler,
) {

    fun observeBookmarks(bookUuid: String, isSerial: Boolean) = run {
        // Episodes with a null publication date sort first, because sortedBy places nulls before
        // any date; dates [null, March, January] come out as null, January, March.
        fun getObservableResourceUuidsSortedByTimestamp(): Single<List<String>> {
            return serialRepository.getEpisodesByParentUuid(bookUuid)
                .map { episodes -> EpisodeUuidMapper.mapToUuids(episodes.sortedBy { it.extraInfo?.publicationDate }) }
        }

        // A plain book contributes only its own uuid, so the repository receives a one-element
        // list.
        val resourceUuidsSortedByTimestamp = if (isSerial) {
            getObservableResourceUuidsSortedByTimestamp()
        } else {
            Single.just(listOf(bookUuid))
        }
        // flatMapPublisher turns the one-shot uuid list into the repository's ongoing Flowable of
        // bookmarks.
        resourceUuidsSortedByTimestamp
            .flatMapPublisher { bookmarkRepository.observeBookmarks(it) }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
    }

    private object EpisodeUuidMapper {
        fun mapToUuids(episodeList: List<Book>): List<String> {
            return episodeList.map { it.uuid }
        }
    }
}
