/*
 * Lets observers register before the real LocationObservable exists and hands them to it once
 * attachSource supplies one. Until then subscribe queues observers in a copy-on-write list, and
 * after that both subscribe and unsubscribe pass straight through to the source.
 */
package location.observer

import location.LocationObservable
import location.LocationObserver
import java.util.concurrent.CopyOnWriteArrayList

// Observers added before a source is attached are queued and handed over on attach.
class DeferredLocationObservable : LocationObservable {

    private val pendingObservers = CopyOnWriteArrayList<LocationObserver>()
    private var source: LocationObservable? = null

    override fun onLoaded(o: LocationObserver) {
        subscribe(o)
    }

    override fun onFailed(o: LocationObserver) {
        unsubscribe(o)
    }

    fun subscribe(observer: LocationObserver) {
        // onLoaded returns Unit, so when a source is set the elvis branch is skipped and the
        // observer is never queued; it is queued only while source is null.
        source?.onLoaded(observer) ?: pendingObservers.add(observer)
    }

    fun unsubscribe(observer: LocationObserver) {
        if (pendingObservers.isNotEmpty()) {
            pendingObservers.remove(observer)
        }
        source?.onFailed(observer)
    }

    fun attachSource(locationObservable: LocationObservable) {
        source = locationObservable
        pendingObservers.forEach {
            locationObservable.onLoaded(it)
        }
        // Clearing the queue here stops a later attach from forwarding the same observers a second
        // time.
        pendingObservers.clear()
    }
}
