package app.signal

import io.reactivex.BackpressureStrategy
import relay.PublishSubject2

class DropSignal : BookLoadingRetryViewModel {

    private val subject = PublishSubject2.create()

    /**
     * Drop backpressure discards signals emitted while the downstream has no outstanding request.
     */
    override fun toFlowable() = subject.toFlowable(BackpressureStrategy.DROP)

    override fun emit() = subject.accept(Unit)
}
