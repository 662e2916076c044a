/*
 * Defines navigation over a reading position history: save positions, step backward or forward
 * from one, and query which directions exist.
 */
package position

import app.layout.model.Bookmark

interface PositionStore {

    fun getProgressHistoryInfo(): ProgressHistoryInfo

    fun getPreviousPosition(position: Position): Position?

    fun getNextPosition(position: Position): Position?

    fun clear()

    fun savePosition(position: Position)

    sealed class Position {
        data class CfiPosition(val cfi: String, val progress: Double?) : Position()
        data class BookmarkPosition(val bookmark: Bookmark) : Position()
        data class ProgressPosition(val progress: Double) : Position()
    }

    data class ProgressHistoryInfo(val hasPrevious: Boolean, val hasNext: Boolean)
}
