package destination

import com.github.terrakok.cicerone.Screen
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository

/**
 * The list screens of one kind of content (an author's audiobooks, books or comics), as the
 * author screen opens them.
 */
interface DestinationsStub {

    fun audiobookList(
        params: AudiobookRepository.Params,
        analyticsContext: String?,
        analyticsObjectUuid: String?,
    ): Screen

    fun bookList(
        params: BookRepository.Params,
        analyticsContext: String?,
        analyticsObjectUuid: String?,
    ): Screen

    fun comicbookList(
        params: ComicbookRepository.Params,
        analyticsContext: String?,
        analyticsObjectUuid: String?,
    ): Screen
}
