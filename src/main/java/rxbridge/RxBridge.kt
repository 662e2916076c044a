package rxbridge

import interop.toV2Single

/** The RxJava 1 single as an RxJava 2 one. */
fun <T : Any> rx.Single<T>.asSingle(): io.reactivex.Single<T> = toV2Single()
