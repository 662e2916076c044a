package app.util6

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import kotlin.math.ceil

/**
 * Rounds up to the nearest integer value using [ceil].
 */
fun Double.roundUp(): Double {
    return ceil(this)
}

/**
 * Combines six flows into one, applying [transform] to the latest values.
 */
inline fun <T1, T2, T3, T4, T5, T6, R> combine(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    crossinline transform: suspend (T1, T2, T3, T4, T5, T6) -> R
): Flow<R> {
    // The library's vararg combine passes the latest values in argument order, so index i matches
    // the i-th flow and the casts hold.
    return combine(flow, flow2, flow3, flow4, flow5, flow6) { args: Array<*> ->
        @Suppress("UNCHECKED_CAST")
        transform(
            args[0] as T1,
            args[1] as T2,
            args[2] as T3,
            args[3] as T4,
            args[4] as T5,
            args[5] as T6
        )
    }
}

fun <T> select(condition: Boolean, ifTrue: T, ifFalse: T): T = if (condition) ifTrue else ifFalse

/**
 * single fails on an empty flow, so this suspends until the first value arrives and throws if the
 * flow completes without emitting one.
 */
suspend fun Flow<*>.firstValue(): Any? = this.take(1).single()

/**
 * A wrong T shows up only when the caller uses the result, because of erasure. readObject builds
 * whatever class the bytes name, so only bytes written by toByteArray should be passed here.
 */
inline fun <T : Serializable> fromByteArray(byteArray: ByteArray): T {
    return ByteArrayInputStream(byteArray).use { byteIn ->
        ObjectInputStream(byteIn).use { objectStream ->
            @Suppress("UNCHECKED_CAST")
            objectStream.readObject() as T
        }
    }
}

/**
 * Simple wrapper, to consume a value.
 */
fun consume(value: Any? = null) {}

/**
 * Check whether the string is null or empty.
 *
 * @return this if not null or empty, otherwise null.
 */
fun String?.nullIfEmpty(): String? {
    // isNullOrEmpty keeps whitespace-only strings; nullIfBlank turns those into null as well.
    if (this.isNullOrEmpty()) {
        return null
    }

    return this
}

/**
 * Check whether the string is null or blank.
 *
 * @return this if not null or blank, otherwise null.
 */
fun String?.nullIfBlank(): String? {
    return if (this.isNullOrBlank()) {
        null
    } else {
        this
    }
}

/**
 * Check whether the collection is empty.
 *
 * @return this if not empty, otherwise null.
 */
fun <C : Collection<*>> C.nullIfEmptyCollection(): C? {
    return if (this.isNotEmpty()) {
        this
    } else {
        null
    }
}

/**
 * Adds [disposable] to this composite.
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    this.add(disposable)
}

/**
 * Adds [subscription] to this composite.
 */
operator fun CompositeSubscription.plusAssign(subscription: Subscription) {
    this.add(subscription)
}

/**
 * Returns a random UUID as string.
 */
fun randomUuid(): String = UUID.randomUUID().toString()

/**
 * Convert a Serializable to bytes.
 */
fun Serializable.toByteArray(): ByteArray {
    return ByteArrayOutputStream().use { byteOut ->
        ObjectOutputStream(byteOut).use { objectStream ->
            objectStream.writeObject(this)
            // The object stream is flushed and closed before byteOut is read, so the buffered
            // bytes are included in the returned array.
            objectStream.flush()
        }

        byteOut.toByteArray()
    }
}

/**
 * Convert a boolean to int, where true -> 1, false -> 0.
 */
fun Boolean.toInt(): Int = if (this) { 1 } else { 0 }

/**
 * Indicates that a complete branch passed is unreachable. Throws an exception if this path is executed.
 *
 * This does not return, see [kotlin.error].
 */
fun unreachable(): Nothing {
    // This is the same as error("Unreachable code"), but the message is fixed.
    throw IllegalStateException("Unreachable code")
}
