package app.signal

import io.reactivex.Flowable

/** Requests, from the reader's error view, to load the book's content again. */
interface BookLoadingRetryViewModel {

    /** Emits once for each retry request. */
    fun observeRetry(): Flowable<*>

    fun retry()
}
