/*
 * Gives rxinterop names for the RxJava 1 and 2 conversions in interop: the extension functions,
 * type aliases and both objects call straight into interop, so no conversion logic lives here. The
 * interop functions are imported under alias names so each extension calls through rather than
 * calling itself; one alias such as toV2 covers several imports, and the receiver type picks which
 * one runs.
 */
package rxinterop

import interop.asSingle as asV1Single
import interop.asV2Single as asV2
import interop.toV1Observable as toV1
import interop.toV1Single as toV1
import interop.toV2Completable as toV2
import interop.toV2Observable as toV2
import interop.toV2Single as toV2

// The conversions between RxJava 1 and 2 are built once, in interop; these names reach the same
// ones.

typealias CoroutineRxInterop = interop.CoroutineRxInterop

typealias CompletableAdapter = interop.CompletableAdapter

fun <T : Any> rx.Single<T>.toV2Single(): io.reactivex.Single<T> = toV2()

fun <T : Any> io.reactivex.Single<T>.toV1Single(): rx.Single<T> = toV1()

/**
 * Despite its name, turns an RxJava 2 Single into an RxJava 1 one, through interop's asSingle.
 */
fun <T : Any> io.reactivex.Single<T>.asSingle(): rx.Single<T> = asV1Single()

fun <T : Any> rx.Single<T>.asV2Single(): io.reactivex.Single<T> = asV2()

fun <T : Any> rx.Observable<T>.toV2Observable(): io.reactivex.Observable<T> = toV2()

fun <T : Any> io.reactivex.Observable<T>.toV1Observable(): rx.Observable<T> = toV1()

fun rx.Completable.toV2Completable(): io.reactivex.Completable = toV2()

/** Each call turns a Single of one RxJava version into the other's. */
object RxSingleAdapter {

    @JvmStatic
    fun <T : Any> toV1Single(source: io.reactivex.Single<T>): rx.Single<T> = source.toV1()

    // The argument's type chooses the direction: an RxJava 2 Single gives an RxJava 1 one, and the
    // overload below does the reverse.
    @JvmStatic
    fun <T : Any> adapt(source: io.reactivex.Single<T>): rx.Single<T> = source.toV1()

    @JvmStatic
    fun <T : Any> adapt(source: rx.Single<T>): io.reactivex.Single<T> = source.toV2()

    // This and toV2, toSingle and asRx2 below all do the same RxJava 1 to 2 conversion.
    @JvmStatic
    fun <T : Any> toV2Single(source: rx.Single<T>): io.reactivex.Single<T> = source.toV2()

    @JvmStatic
    fun <T : Any> toV2(source: rx.Single<T>): io.reactivex.Single<T> = source.toV2()

    @JvmStatic
    fun <T : Any> toSingle(source: rx.Single<T>): io.reactivex.Single<T> = source.toV2()

    @JvmStatic
    fun <T : Any> asRx2(source: rx.Single<T>): io.reactivex.Single<T> = source.toV2()
}

/** Observables of RxJava 2 as RxJava 1's. */
object ObservableInterop {

    @JvmStatic
    fun <T : Any> toV1Observable(source: io.reactivex.Observable<T>): rx.Observable<T> = source.toV1()
}
