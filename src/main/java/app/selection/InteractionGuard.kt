package app.selection

import io.reactivex.Completable

/**
 * Keeps text selection from starting while the reader is busy (loading, turning pages across a
 * selection): selection is allowed only while unlocked.
 */
interface InteractionGuard {

    fun isLocked(): Boolean

    fun lock(): Completable

    fun unlock(): Completable
}
