/*
 * Publishes retry signals through a relay. Observers get a Flowable that drops signals their
 * subscriber has not requested.
 */
package app.signal

import io.reactivex.BackpressureStrategy
import com.jakewharton.rxrelay2.PublishRelay

class DropSignal : BookLoadingRetryViewModel {

    private val subject = PublishRelay.create<Unit>()

    override fun observeRetry() = subject.toFlowable(BackpressureStrategy.DROP)

    override fun retry() = subject.accept(Unit)
}
