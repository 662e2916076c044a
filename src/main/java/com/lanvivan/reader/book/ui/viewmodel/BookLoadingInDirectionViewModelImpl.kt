/*
 * Turns each call into one DirectionLoadingStateInfo and pushes it to a PublishRelay, which
 * observeState exposes as a Flowable. LOADING and ERROR records carry a direction and an offset,
 * while CONTENT records carry only the navigation mode. Records are delivered in call order on the
 * calling thread. A subscriber sees only the records pushed after it subscribed.
 */
package com.lanvivan.reader.book.ui.viewmodel

import androidx.annotation.StringRes
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.ui.viewmodel.BookLoadingInDirectionViewModel.DirectionLoadingStateInfo
import com.lanvivan.reader.book.ui.viewmodel.BookLoadingInDirectionViewModel.Offset
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

internal class BookLoadingInDirectionViewModelImpl : BookLoadingInDirectionViewModel {
    /**
     * A relay never terminates, so no error or completion reaches observers; load failures travel
     * as ERROR records instead.
     */
    private val subject = PublishRelay.create<DirectionLoadingStateInfo>()

    override fun loadingForward(x: Int, y: Int, navigationMode: ReaderPreferences.NavigationMode) {
        val info = DirectionLoadingStateInfo(
                state = BookLoadingInDirectionViewModel.State.LOADING,
                direction = BookLoadingInDirectionViewModel.Direction.FORWARD,
                offset = Offset(x, y),
                navigationMode = navigationMode
        )
        subject.accept(info)
    }

    override fun loadingBackward(x: Int, y: Int, navigationMode: ReaderPreferences.NavigationMode) {
        val info = DirectionLoadingStateInfo(
                state = BookLoadingInDirectionViewModel.State.LOADING,
                direction = BookLoadingInDirectionViewModel.Direction.BACKWARD,
                offset = Offset(x, y),
                navigationMode = navigationMode
        )
        subject.accept(info)
    }

    override fun showContent(navigationMode: ReaderPreferences.NavigationMode) {
        val info = DirectionLoadingStateInfo(
                state = BookLoadingInDirectionViewModel.State.CONTENT,
                navigationMode = navigationMode
        )
        // No direction or offset is set, so observers cannot tell from this record which direction
        // finished loading.
        subject.accept(info)
    }

    override fun forwardError(
            xOffset: Int,
            yOffset: Int,
            @StringRes messageId: Int,
            throwable: Throwable,
            navigationMode: ReaderPreferences.NavigationMode
    ) {
        // Error records keep the throwable as data, so the stream stays open after a load failure.
        val info = DirectionLoadingStateInfo(
                state = BookLoadingInDirectionViewModel.State.ERROR,
                direction = BookLoadingInDirectionViewModel.Direction.FORWARD,
                offset = Offset(xOffset, yOffset),
                messageRes = messageId,
                throwable = throwable,
                navigationMode = navigationMode
        )
        subject.accept(info)
    }

    override fun backwardError(xOffset: Int, yOffset: Int, @StringRes messageId: Int, navigationMode: ReaderPreferences.NavigationMode) {
        subject.accept(
                DirectionLoadingStateInfo(
                        state = BookLoadingInDirectionViewModel.State.ERROR,
                        direction = BookLoadingInDirectionViewModel.Direction.BACKWARD,
                        offset = Offset(xOffset, yOffset),
                        messageRes = messageId,
                        navigationMode = navigationMode

                )
        )
    }

    /**
     * BUFFER queues, with no bound, every record a slow subscriber has not yet requested, so none
     * are dropped; nothing is replayed to late subscribers.
     */
    override fun observeState(): Flowable<DirectionLoadingStateInfo> = subject.toFlowable(BackpressureStrategy.BUFFER)
}
