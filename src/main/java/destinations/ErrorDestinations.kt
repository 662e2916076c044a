package destinations

import com.github.terrakok.cicerone.Screen
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository

/**
 * The screens the error screen's secondary button opens.
 */
interface ErrorDestinations {

    /** The support chat, opened for an error that is not a network one. */
    fun supportChat(): Screen

    /** The user's added content filtered by [downloadStatus], opened when the network is down. */
    fun addedContent(downloadStatus: MixedBooksRepository.DownloadStatus): Screen
}
