/*
 * Declares a stream of view states: a caller emits loading, content or error states, and observers
 * receive them through states().
 */
package com.lanvivan.reader.book.ui.viewmodel

import io.reactivex.Flowable

interface LoadingStateSource {

    sealed class ViewState {
        class ErrorState(val errorCode: Int, val throwable: Throwable) : ViewState()
        object LoadingState : ViewState()
        object ContentState : ViewState()
    }

    fun emit(state: ViewState)

    fun states(): Flowable<ViewState>
}
