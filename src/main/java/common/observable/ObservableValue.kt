/*
 * Keeps the latest value in an RxJava 1 BehaviorSubject, so each new subscriber gets it at once.
 * putValue is the only write path, and observe and observeChanges are the read paths.
 */
package common.observable

import com.lanvivan.common.logger.Logger
import rx.Observable
import rx.subjects.BehaviorSubject

abstract class ObservableValue(
    private val tag: String,
    private val distinctUntilChanged: Boolean = true,
) {

    private val subject: BehaviorSubject<Any?> = BehaviorSubject.create()

    protected fun getSubject(): BehaviorSubject<Any?> = subject

    fun observe(): Observable<Any?> = getSubject()
        .asObservable()
        .onBackpressureLatest()

    /**
     * Skips the replayed current value when one exists, so only later puts are emitted.
     */
    fun observeChanges(): Observable<Any?> = if (subject.hasValue()) observe().skip(1) else observe()

    fun putValue(value: Any?): Boolean {
        // With distinctUntilChanged set, a value equal to the current one is dropped and false is
        // returned.
        if (distinctUntilChanged && subject.getValue() == value) {
            return false
        }
        tag?.let {
            val priority = Logger.Priority.VERBOSE
            if (priority >= Logger.minPriority) {
                Logger.log(priority, it, "put(): $value", null)
            }
        }
        subject.onNext(value)
        return true
    }

    protected fun getTag(): String = tag
}
