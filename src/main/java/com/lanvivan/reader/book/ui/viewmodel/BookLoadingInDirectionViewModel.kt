/*
 * Declares a stream of loading-state records for content fetched forward or backward, each tagged
 * with an x/y offset and the navigation mode in use.
 */
package com.lanvivan.reader.book.ui.viewmodel

import androidx.annotation.StringRes
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import io.reactivex.Flowable

internal interface BookLoadingInDirectionViewModel {
    enum class Direction {
        FORWARD, BACKWARD
    }

    data class Offset(val x: Int, val y: Int)

    enum class State {
        EMPTY, LOADING, CONTENT, ERROR
    }

    fun loadingForward(xOffset: Int, yOffset: Int, navigationMode: ReaderPreferences.NavigationMode)

    fun loadingBackward(xOffset: Int, yOffset: Int, navigationMode: ReaderPreferences.NavigationMode)

    fun showContent(navigationMode: ReaderPreferences.NavigationMode)

    fun forwardError(
            xOffset: Int, yOffset: Int, @StringRes messageId: Int, throwable: Throwable,
            navigationMode: ReaderPreferences.NavigationMode
    )

    /**
     * Unlike forwardError, this takes no throwable, so backward error records carry none.
     */
    fun backwardError(
            xOffset: Int, yOffset: Int, @StringRes messageId: Int,
            navigationMode: ReaderPreferences.NavigationMode
    )

    fun observeState(): Flowable<DirectionLoadingStateInfo>

    /**
     * Fields that do not apply to a state stay null; for example, a CONTENT record from
     * showContent sets only state and navigationMode.
     */
    data class DirectionLoadingStateInfo(
            val state: State,
            val direction: Direction? = null,
            val offset: Offset? = null,
            @StringRes val messageRes: Int? = null,
            val throwable: Throwable? = null,
            val navigationMode: ReaderPreferences.NavigationMode? = null,
    ) {
        companion object {
            /**
             * Carries only State.EMPTY; none of the methods in the shown implementation emit it.
             */
            val EMPTY = DirectionLoadingStateInfo(State.EMPTY)
        }
    }
}
