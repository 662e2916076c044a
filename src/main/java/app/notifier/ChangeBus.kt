/*
 * In-process event bus. post pushes a value, tagged with a change type and sender, into a
 * PublishSubject. observe returns that stream filtered by value class, optional change type and
 * sender, and delivers it on the computation scheduler. Subscribers see only events posted after
 * they subscribe.
 */
package app.notifier

import com.lanvivan.core.domain.utils.ChangeType
import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

object ChangeBus {
    private class BusEvent(val value: Any, val changeType: ChangeType, val receiver: Any)

    private val events = PublishSubject.create<BusEvent>()

    fun post(value: Any, changeType: ChangeType, receiver: Any) {
        events.onNext(BusEvent(value, changeType, receiver))
    }

    fun <T> observe(
        clazz: Class<T>,
        type: ChangeType?,
        receiver: Any,
    ): Observable<Pair<T?, ChangeType>?> {
        // Events posted by the same receiver are not delivered back to it
        return events
            .asObservable()
            .serialize()
            .onBackpressureBuffer()
            .observeOn(Schedulers.computation())
            .filter { it.receiver !== receiver && (type == null || it.changeType == type) && clazz.isInstance(it.value) }
            .map { clazz.cast(it.value) to it.changeType }
    }
}
