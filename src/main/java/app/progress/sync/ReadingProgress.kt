/*
 * Models reading progress as a sealed hierarchy. TextBook holds a position inside one document.
 * TextSerial wraps an episode's TextBook with that episode's uuid and number. ReadingState
 * describes one episode relative to a serial's progress. Every type is Serializable.
 */
package app.progress.sync

import com.lanvivan.data.sync.reading.ProgressSource
import java.io.Serializable

sealed interface ReadingProgress : Serializable {
    val percent: Int
    val cfi: String?
    val source: ProgressSource
    val fragment: String?

    data class TextSerial(
        val episodeUuid: String,
        val episodeNumber: Int,
        val episodeProgress: TextBook,
    ) : ReadingProgress {
        // These values are copied from episodeProgress once, at construction, so the serial
        // reports its current episode's position.
        override val cfi: String = episodeProgress.cfi
        override val fragment: String? = episodeProgress.fragment
        override val percent: Int = episodeProgress.percent
        override val source: ProgressSource = episodeProgress.source
    }

    data class TextBook(
        override val cfi: String,
        override val percent: Int,
        override val fragment: String? = null,
        override val source: ProgressSource,
        val readAt: Long,
        val documentUuid: String?,
    ) : ReadingProgress

    sealed interface ReadingState : ReadingProgress {
        /**
         * Example: InProgress holding a TextBook at 40 percent maps to
         * EpisodeLoadState.InProgress(40); Finished and Unread map without a percent.
         */
        val status: EpisodeLoadState
            get() = when (this) {
                is Finished -> EpisodeLoadState.Finished
                is Unread -> EpisodeLoadState.NotStarted
                is InProgress -> EpisodeLoadState.InProgress(percent)
            }

        data class InProgress(val episodeProgress: TextBook) : ReadingState {
            override val cfi: String = episodeProgress.cfi
            override val fragment: String? = episodeProgress.fragment
            override val percent: Int = episodeProgress.percent
            override val source: ProgressSource = episodeProgress.source
        }

        /**
         * Finished and Unread carry no position, so cfi and fragment are null and percent is fixed
         * at 100 or 0.
         */
        data class Finished(override val source: ProgressSource) : ReadingState {
            override val cfi: String? = null
            override val fragment: String? = null
            override val percent: Int = 100
        }

        data class Unread(override val source: ProgressSource) : ReadingState {
            override val cfi: String? = null
            override val fragment: String? = null
            override val percent: Int = 0
        }
    }
}
