/*
 * Declares the two kinds of view behavior that a selection can span pages with; both can prepare
 * and finish a selection, and only the horizontal kind also scrolls, clears and locks paging.
 */
package selection3

import io.reactivex.Completable

sealed class MultipagingViewBehavior {
    abstract class HorizontalBehavior : MultipagingViewBehavior() {
        abstract fun prepareSelection(): Completable
        abstract fun finishSelection(): Completable
        abstract fun scrollToSelection(): Completable
        abstract fun clearSelection(): Completable
        abstract fun lockPaging(): Completable
    }

    abstract class VerticalBehavior : MultipagingViewBehavior() {
        abstract fun prepareSelection(): Completable
        abstract fun finishSelection(): Completable
    }
}
