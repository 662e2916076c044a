/*
 * Implements a multicast subject. Subscribe, emit, complete and dispose each become an Event sent
 * through an EventRelay to onEvent, and only onEvent's handlers change the observer map. Observers
 * are kept in insertion order, keyed by their disposable. Subclasses hook in through onSubscribed
 * and onValueEmitted. Once completed, the map is gone for good.
 */
package reactive.value

import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import reactive.core.EventRelay

internal open class BaseSubject : ReactiveSubscriber {

    // Null once the subject has completed.
    private var observers: MutableMap<Disposable, Observer<Any?>>? = linkedMapOf()

    override fun onNext(value: Any?) {
        events.dispatch(Event.Next(value))
    }

    override fun onComplete() {
        events.dispatch(Event.OnComplete)
    }

    /**
     * Becomes false after onComplete and never turns true again.
     */
    override fun isActive() = observers != null

    override fun subscribe(observer: Observer<Any?>): Disposable {
        // Disposing sends a Dispose event through the relay, so the map is never changed directly
        // from outside onEvent.
        val disposable = Disposable { events.dispatch(Event.Dispose(this)) }
        events.dispatch(Event.Subscribe(observer, disposable))
        return disposable
    }

    protected open fun onSubscribed(observer: Observer<Any?>) {}

    protected open fun onValueEmitted(value: Any?) {}

    private fun onEvent(event: Event) = when (event) {
        is Event.Subscribe -> addObserver(event.observer, event.disposable)
        is Event.Next -> emitNext(event.value)
        is Event.OnComplete -> completeAll()
        is Event.Dispose -> removeObserver(event.disposable)
    }

    private fun emitNext(value: Any?) {
        onValueEmitted(value)
        // onValueEmitted runs even after completion; only delivery to observers is skipped then.
        observers?.values?.forEach { observer -> observer.onNext(value) }
    }

    private fun addObserver(observer: Observer<Any?>, disposable: Disposable) {
        val observers = observers
        // A subscriber arriving after completion gets onComplete and a disposed handle at once,
        // and onSubscribed is not called for it.
        if (observers == null) {
            observer.onComplete()
            disposable.dispose()
        } else {
            observers[disposable] = observer
            onSubscribed(observer)
        }
    }

    private fun completeAll() {
        // Each observer is completed and then its disposable disposed. Nulling the map afterwards
        // makes later Next and Dispose events no-ops.
        observers?.forEach { (disposable, observer) ->
            observer.onComplete()
            disposable.dispose()
        }
        observers = null
    }

    private fun removeObserver(disposable: Disposable) {
        observers?.remove(disposable)
    }

    // Every event is passed to onEvent through this relay.
    private val events = EventRelay<Event>(::onEvent)

    /**
     * Every public operation maps to exactly one of these four events.
     */
    private sealed class Event {

        class Subscribe(val observer: Observer<Any?>, val disposable: Disposable) : Event()

        class Next(val value: Any?) : Event()

        data object OnComplete : Event() {

            override fun toString() = "OnComplete"
        }

        class Dispose(val disposable: Disposable) : Event()
    }
}
