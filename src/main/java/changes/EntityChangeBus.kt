package changes

import app.notifier.ChangeBus
import com.lanvivan.core.domain.utils.ChangeType
import rx.Observable

/**
 * The app's change bus ([ChangeBus]) under the names its callers use: the same events, the same
 * filtering (a receiver never gets its own posts back).
 */
object EntityChangeBus {

    val instance: EntityChangeBus get() = this

    fun post(value: Any, changeType: ChangeType, receiver: Any) = ChangeBus.post(value, changeType, receiver)

    fun <T> observe(clazz: Class<T>, type: ChangeType?, receiver: Any): Observable<Pair<T?, ChangeType>?> =
        ChangeBus.observe(clazz, type, receiver)

    fun <T> observeChanges(clazz: Class<T>, type: ChangeType?, receiver: Any): Observable<Pair<T?, ChangeType>?> =
        observe(clazz, type, receiver)
}

typealias ChangesNotifier = EntityChangeBus

typealias ChangesBus = EntityChangeBus
