package com.lanvivan.app.author

import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.app.AudiobooksListActivity
import com.lanvivan.app.BooksListActivity
import com.lanvivan.app.ComicbooksListActivity
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import destination.DestinationsStub
import javax.inject.Inject

/**
 * The author's works lists, written from the author screen's calls: each opens its list activity
 * through the activity's own intent builder, with the list params, the analytics context as the
 * screen id and the author's uuid as the tracking uuid.
 */
class AuthorListDestinations @Inject constructor() : DestinationsStub {

    override fun audiobookList(
        params: AudiobookRepository.Params,
        analyticsContext: String?,
        analyticsObjectUuid: String?,
    ): Screen = ActivityScreen {
        AudiobooksListActivity.AudiobooksListBuilder(it).setParams(params).setScreenId(analyticsContext)
            .setScreenUuid(analyticsObjectUuid).build()
    }

    override fun bookList(
        params: BookRepository.Params,
        analyticsContext: String?,
        analyticsObjectUuid: String?,
    ): Screen = ActivityScreen {
        BooksListActivity.BooksListBuilder(it).setParams(params).setScreenId(analyticsContext)
            .setContentTrackingUuid(analyticsObjectUuid).build()
    }

    override fun comicbookList(
        params: ComicbookRepository.Params,
        analyticsContext: String?,
        analyticsObjectUuid: String?,
    ): Screen = ActivityScreen {
        ComicbooksListActivity.Builder(it).setParams(params).setScreenId(analyticsContext)
            .setScreenUuid(analyticsObjectUuid).build()
    }
}
