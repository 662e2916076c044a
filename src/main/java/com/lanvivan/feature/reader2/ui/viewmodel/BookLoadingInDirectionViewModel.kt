/*
 * Declares a view model contract that streams directional loading state as an RxJava Flowable of
 * DirectionLoadingStateInfo snapshots. Each snapshot holds a State plus an optional direction,
 * Offset, string resource, error and navigation mode.
 */
package com.lanvivan.feature.reader2.ui.viewmodel

import androidx.annotation.StringRes
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import io.reactivex.Flowable

interface BookLoadingInDirectionViewModel {

    fun observeLoading(): Flowable<DirectionLoadingStateInfo>

    enum class Direction {
        FORWARD,
        BACKWARD
    }

    abstract class Offset {

    }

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
             * A single shared instance returned by empty(); as a data class it equals any other
             * info built with only State.EMPTY.
             */
            private val EMPTY = DirectionLoadingStateInfo(
                State.EMPTY
            )

            fun empty() = EMPTY
        }
    }

    enum class State {
        EMPTY,
        LOADING,
        CONTENT,
        ERROR
    }
}
