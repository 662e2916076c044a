package reactive.value

import reactive.core.Observer

/**
 * Subject that remembers the latest value and replays it to each new subscriber.
 */
internal class ValueSubject(initialValue: Any?) : BaseSubject(), ValueHolder {

    /**
     * Volatile so readers outside the relay see the latest emitted value.
     */
    @Volatile
    override var value: Any? = initialValue
        private set

    /**
     * Runs after the observer is added, so a new subscriber first receives the current value.
     */
    override fun onSubscribed(observer: Observer) {
        super.onSubscribed(observer)
        observer.onNext(value)
    }

    override fun onValueEmitted(value: Any?) {
        super.onValueEmitted(value)
        this.value = value
    }
}
