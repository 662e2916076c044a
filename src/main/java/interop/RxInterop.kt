/*
 * Converts streams between RxJava 1 and RxJava 2 by subscribing to the source inside the target
 * library's create call and tying cancellation of the result back to that subscription. Only the
 * extension functions near the top do the work: every later alias function and every member of the
 * objects delegates to one of them, so a change in behaviour belongs in those. Flows and Flowables
 * reach RxJava 1 by first becoming an RxJava 2 Observable. The objects offer the same calls as
 * static methods for Java callers.
 */
package interop

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asObservable as asRx2Observable
import rx.subscriptions.Subscriptions

/*
 * Bridges between RxJava 1 (rx.*), RxJava 2 (io.reactivex.*) and flows. Subscribing to the result
 * subscribes to the source; unsubscribing or disposing the result ends the source's subscription.
 * RxJava 2 carries no null values, so a source that emits null fails there.
 */

fun <T : Any> rx.Observable<T>.toV2Observable(): io.reactivex.Observable<T> =
    io.reactivex.Observable.create { emitter ->
        val subscription = subscribe({ emitter.onNext(it) }, { emitter.tryOnError(it) }, { emitter.onComplete() })
        // Disposing the RxJava 2 result unsubscribes from the RxJava 1 source, and tryOnError
        // drops an error that arrives after disposal instead of passing it to RxJavaPlugins.
        emitter.setCancellable { subscription.unsubscribe() }
    }

/**
 * unsafeCreate adds no SafeSubscriber wrapper, so each callback checks isUnsubscribed itself to
 * stop delivery once the RxJava 1 subscriber has unsubscribed.
 */
fun <T : Any> io.reactivex.Observable<T>.toV1Observable(): rx.Observable<T> =
    rx.Observable.unsafeCreate { subscriber ->
        val disposable = subscribe(
            { if (!subscriber.isUnsubscribed) subscriber.onNext(it) },
            { if (!subscriber.isUnsubscribed) subscriber.onError(it) },
            { if (!subscriber.isUnsubscribed) subscriber.onCompleted() },
        )
        // Unsubscribing the RxJava 1 subscriber runs this and disposes the RxJava 2 subscription.
        subscriber.add(Subscriptions.create { disposable.dispose() })
    }

/**
 * Flowable.toObservable requests items without bound, so the source's backpressure is not kept on
 * this path.
 */
fun <T : Any> io.reactivex.Flowable<T>.toV1Observable(): rx.Observable<T> = toObservable().toV1Observable()

/**
 * asObservable from kotlinx-coroutines-rx2 collects the flow on each subscription and cancels that
 * collection on disposal.
 */
fun <T : Any> Flow<T>.toV1Observable(): rx.Observable<T> = asRx2Observable().toV1Observable()

fun <T : Any> rx.Single<T>.toV2Single(): io.reactivex.Single<T> =
    io.reactivex.Single.create { emitter ->
        val subscription = subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
        emitter.setCancellable { subscription.unsubscribe() }
    }

fun <T : Any> io.reactivex.Single<T>.toV1Single(): rx.Single<T> =
    rx.Single.create { subscriber ->
        val disposable = subscribe({ subscriber.onSuccess(it) }, { subscriber.onError(it) })
        // An RxJava 1 Single subscriber that unsubscribes disposes the RxJava 2 subscription
        // through this.
        subscriber.add(Subscriptions.create { disposable.dispose() })
    }

fun rx.Completable.toV2Completable(): io.reactivex.Completable =
    io.reactivex.Completable.create { emitter ->
        val subscription = subscribe({ emitter.onComplete() }, { emitter.tryOnError(it) })
        emitter.setCancellable { subscription.unsubscribe() }
    }

fun io.reactivex.Completable.toV1Completable(): rx.Completable =
    rx.Completable.create { subscriber ->
        val disposable = subscribe({ subscriber.onCompleted() }, { subscriber.onError(it) })
        // An RxJava 1 CompletableSubscriber takes its cancel handle through onSubscribe rather
        // than add, and unsubscribing that handle disposes the RxJava 2 subscription.
        subscriber.onSubscribe(Subscriptions.create { disposable.dispose() })
    }

// The same bridges under the other names their callers use.

fun <T : Any> io.reactivex.Single<T>.asSingle(): rx.Single<T> = toV1Single()

fun <T : Any> io.reactivex.Single<T>.toSingle2(): rx.Single<T> = toV1Single()

fun <T : Any> io.reactivex.Single<T>.toRxSingle(): rx.Single<T> = toV1Single()

fun <T : Any> rx.Single<T>.asV2Single(): io.reactivex.Single<T> = toV2Single()

fun io.reactivex.Completable.asCompletable(): rx.Completable = toV1Completable()

fun <T : Any> Flow<T>.asObservable(): rx.Observable<T> = toV1Observable()

fun <T : Any> Flow<T>.toObservable(): rx.Observable<T> = toV1Observable()

/**
 * Static entry points for Java callers, and the three Observable methods here are identical.
 */
object RxConverter {
    @JvmStatic
    fun <T : Any> toObservable(source: rx.Observable<T>): io.reactivex.Observable<T> = source.toV2Observable()

    @JvmStatic
    fun <T : Any> toV2Observable(source: rx.Observable<T>): io.reactivex.Observable<T> = source.toV2Observable()

    @JvmStatic
    fun <T : Any> convert(source: rx.Observable<T>): io.reactivex.Observable<T> = source.toV2Observable()

    @JvmStatic
    fun <T : Any> toV1Single(source: io.reactivex.Single<T>): rx.Single<T> = source.toV1Single()
}

object CompletableAdapter {
    @JvmStatic
    fun toV1Completable(source: io.reactivex.Completable): rx.Completable = source.toV1Completable()

    @JvmStatic
    fun toV1(source: io.reactivex.Completable): rx.Completable = source.toV1Completable()

    @JvmStatic
    fun toCompletable(source: io.reactivex.Completable): rx.Completable = source.toV1Completable()
}

object SingleConverter {
    @JvmStatic
    fun <T : Any> convert(source: rx.Single<T>): io.reactivex.Single<T> = source.toV2Single()
}

object CoroutineRxInterop {
    @JvmStatic
    fun <T : Any> toRxSingle(source: io.reactivex.Single<T>): rx.Single<T> = source.toV1Single()

    @JvmStatic
    fun <T : Any> toSingle(source: io.reactivex.Single<T>): rx.Single<T> = source.toV1Single()

    @JvmStatic
    fun <T : Any> toV2Single(source: rx.Single<T>): io.reactivex.Single<T> = source.toV2Single()

    @JvmStatic
    fun <T : Any> toV2Observable(source: rx.Observable<T>): io.reactivex.Observable<T> = source.toV2Observable()
}

/** The same conversions, under the name the book use cases call them by. */
typealias AccountTypes = RxConverter

/** Singles of RxJava 2 as RxJava 1's. */
object SingleAdapter {
    @JvmStatic
    fun <T : Any> toV1(source: io.reactivex.Single<T>): rx.Single<T> = source.toV1Single()
}
