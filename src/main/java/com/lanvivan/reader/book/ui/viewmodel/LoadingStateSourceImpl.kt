/*
 * Backs the stream with a BehaviorRelay, so each new subscriber first gets the latest emitted
 * state, and gets nothing until the first emit.
 */
package com.lanvivan.reader.book.ui.viewmodel

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

internal class LoadingStateSourceImpl : LoadingStateSource {
    private val subject = BehaviorRelay.create<LoadingStateSource.ViewState>()

    override fun emit(state: LoadingStateSource.ViewState) = subject.accept(state)

    override fun states(): Flowable<LoadingStateSource.ViewState> = subject.toFlowable(BackpressureStrategy.BUFFER)
}
