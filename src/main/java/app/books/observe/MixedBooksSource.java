/*
 * Gives Screen2 results for the book list, and for one MixedBooksRepository download status.
 */
package app.books.observe;

import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository;

import app.screen.Screen2;

public interface MixedBooksSource {

    Screen2 observeBooks();

    Screen2 observeDownloadStatus(MixedBooksRepository.DownloadStatus status);
}
