/*
 * Keeps the latest emitted value, starting from the constructor's, and replays it to each new
 * subscriber; getValue reads it without subscribing.
 */
package reactive.value

import com.arkivanov.mvikotlin.core.rx.Observer

internal class ValueSubject(initialValue: Any?) : BaseSubject(), ValueHolder {

    @Volatile
    private var current: Any? = initialValue

    override fun getValue(): Any? = current

    override fun onSubscribed(observer: Observer<Any?>) {
        super.onSubscribed(observer)
        observer.onNext(current)
    }

    override fun onValueEmitted(value: Any?) {
        super.onValueEmitted(value)
        this.current = value
    }
}
