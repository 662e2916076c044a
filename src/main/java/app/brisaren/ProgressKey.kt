/*
 * Names where a progress value came from, for analytics. Each variant exposes a key string, and
 * the text-to-audio mapper sends that key as the progressSource value.
 */
package app.brisaren

import app.analytics15.ProgressSourceMapper
import com.lanvivan.data.sync.audio.AudioProgressSource
import com.lanvivan.data.sync.reading.ProgressSource
import sync.progress.analytics.toProgressSourceValue

sealed class ProgressKey {
    abstract val key: String

    data class BookProgress(private val source: ProgressSource) : ProgressKey() {
        /**
         * The key joins a fixed prefix to the reading source's value, so each source gets a
         * distinct key.
         */
        override val key: String = "book_progress_${source.toProgressSourceValue()}"
    }

    data object CfiArg : ProgressKey() {
        private const val KEY = "cfi_arg"

        override val key: String
            get() = KEY
    }

    data object CfiLast : ProgressKey() {
        private const val KEY = "cfi_last"

        override val key: String
            get() = KEY
    }

    data class AudiobookProgress(private val source: AudioProgressSource) : ProgressKey() {
        /**
         * Audio sources follow the same pattern, with the name taken from ProgressSourceMapper.
         */
        override val key: String = "audiobook_progress_${ProgressSourceMapper.progressSourceName(source)}"
    }

    /**
     * Fixed keys like this one never depend on a source.
     */
    data object Fallback : ProgressKey() {
        private const val KEY = "fallback"

        override val key: String
            get() = KEY
    }

}
