package c9

import interop.toV2Completable
import interop.toV2Single as toV2

// The repositories' RxJava 1 sources seen as RxJava 2 ones; the conversions themselves are built
// once, in interop.

fun <T : Any> rx.Single<T>.wrap(): io.reactivex.Single<T> = toV2()

fun rx.Completable.wrap(): io.reactivex.Completable = toV2Completable()

fun <T : Any> rx.Single<T>.rxSingle(): io.reactivex.Single<T> = toV2()

fun <T : Any> rx.Single<T>.toV2Single(): io.reactivex.Single<T> = toV2()
