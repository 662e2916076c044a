/*
 * Fans out each WebViewState event to a set of EventObservers; onLoaded adds the loaded feature as
 * an observer and onFailed removes it.
 */
package app.quark.alice

import java.util.concurrent.CopyOnWriteArraySet
import ui.callbacks.ResultListener
import web.state.EventObserver
import web.state.WebViewState

class ObserverHub : ResultListener, EventObserver {

    /**
     * CopyOnWriteArraySet ignores duplicate adds and iterates over a snapshot, so observers may
     * add or remove themselves during post.
     */
    private val observers = CopyOnWriteArraySet<EventObserver>()

    fun addObserver(observer: EventObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: EventObserver) {
        observers.remove(observer)
    }

    override fun post(event: WebViewState) {
        observers.forEach { it.post(event) }
    }

    override fun onLoaded(feature: Any?) {
        addObserver(feature as EventObserver)
    }

    override fun onFailed(feature: Any?) {
        removeObserver(feature as EventObserver)
    }
}
