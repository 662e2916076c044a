/*
 * Contract for a next-episode prompt whose current status is observed through a StateFlow: hidden,
 * offering a switch to a given episode, or waiting for one.
 */
package app.reader.progress2

import app.book.model.Book2
import kotlinx.coroutines.flow.StateFlow

internal interface NextEpisodeController {
    val stateFlow: StateFlow<NextEpisodeStatus>

    sealed class NextEpisodeStatus {
        data object Hidden : NextEpisodeStatus()

        data class ShowSwitchToNextEpisode(
            val nextEpisode: Book2
        ) : NextEpisodeStatus()

        data object ShowWaitForNextEpisode : NextEpisodeStatus()
    }

    fun showNextEpisode(nextEpisode: Book2)

    suspend fun waitForNextEpisode()

    fun dismiss()
}
