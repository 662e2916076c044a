/*
 * Holds one reading-progress update for a document: where the reader is, as a progress fragment,
 * plus the pagination state, CFI location and page flags. Fragments are either a single-item span,
 * a batch of such spans, or a span across items. All of them are ordered by their starting global
 * progress.
 */
package app.bookprogress

import com.lanvivan.feature.cfi.CfiRange

data class BookProgressChanges(
    val progressFragment: ProgressFragment,
    val lorleVikState: LorleVikState,
    val documentUuid: String,
    val cfi: String?,
    val cfiRange: CfiRange?,
    val isLastPage: Boolean,
    val isConfirmed: Boolean,
    val isOverScroll: Boolean
) {
    /**
     * Ordering uses only startGlobalProgress, so two fragments with the same start compare as 0
     * even when they are not equal.
     */
    sealed class ProgressFragment : Comparable<ProgressFragment> {

        abstract val startGlobalProgress: Double

        sealed class ProgressSpan : ProgressFragment() {
            abstract val startItemProgress: Double
            abstract val endItemProgress: Double
            /**
             * For example, start 0.2 and end 0.5 give 0.3. Nothing stops the result from being
             * negative.
             */
            val itemProgressSpan get() = endItemProgress - startItemProgress

            abstract val startItemId: String
            abstract val endItemId: String
        }

        data class InItemProgressFragmentBatch(val progressFragments: List<InItemProgressFragment>) : ProgressSpan() {

            /**
             * Initializers run before init, so an empty list throws NoSuchElementException here. A
             * one-element list passes this line and then fails the require below.
             */
            private val firstFragment = progressFragments.first()
            private val lastFragment = progressFragments.last()

            override val startGlobalProgress = firstFragment.startGlobalProgress
            override val startItemProgress = firstFragment.startItemProgress
            override val startItemId = firstFragment.startItemId

            /**
             * The batch takes its bounds from list order, not sorted order, so fragments must
             * already be in reading order.
             */
            val endGlobalProgress = lastFragment.endGlobalProgress
            override val endItemProgress = lastFragment.endItemProgress
            override val endItemId = lastFragment.endItemId

            init {
                require(progressFragments.size > 1)
            }

            override fun toString() = buildString {
                append("InItemProgressFragmentBatch(")
                append("progressFragments=[")
                for (fragment in progressFragments) {
                    // Each fragment goes on its own indented line.
                    append("\n    $fragment")
                }
                append("\n  ]")
                append(")")
            }
        }

        data class InItemProgressFragment(
            override val startGlobalProgress: Double,
            override val startItemProgress: Double,
            val endGlobalProgress: Double,
            override val endItemProgress: Double,
            override val startItemId: String,
            val totalSymbols: Int
        ) : ProgressSpan() {
            /**
             * A fragment inside one item starts and ends in the same item, so its end id simply
             * mirrors the start id.
             */
            override val endItemId by ::startItemId
        }

        data class InDocumentProgressFragment(
            override val startGlobalProgress: Double,
            override val startItemProgress: Double,
            val endGlobalProgress: Double,
            override val endItemProgress: Double,
            override val startItemId: String,
            override val endItemId: String
        ) : ProgressSpan()

        fun compareProgress(other: ProgressFragment) = startGlobalProgress.compareTo(other.startGlobalProgress)

        override fun compareTo(other: ProgressFragment) = compareProgress(other)
    }

    sealed class LorleVikState {
        object Idle : LorleVikState()
        object Loading : LorleVikState()

        data class Loaded(
            val currentPageInItem: Int,
            val pagesInItemCount: Int,
            val currentPageInBook: Int,
            val pagesInBookCount: Int
        ) : LorleVikState() {

            /**
             * Page indices are zero-based: page 2 of 3 is valid, and page 3 of 3 is not.
             */
            val isValid: Boolean
                get() = currentPageInItem in 0..<pagesInItemCount
                        && pagesInItemCount >= 1
                        && currentPageInBook in 0..<pagesInBookCount
                        && pagesInBookCount >= 1
        }

        data class Error(val throwable: Throwable?) : LorleVikState()
    }
}
