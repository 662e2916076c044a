/*
 * Contract yielding Screen2 values: one for a given download status, one for the paywall.
 */
package app.library.downloads;

import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository;

import screen.Screen2;

public interface DownloadStatusSource {
    public Screen2 observeDownloadStatus(MixedBooksRepository.DownloadStatus status);

    public Screen2 getPaywall();
}
