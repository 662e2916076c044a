package com.lanvivan.common.rx

import interop.SingleAdapter

/** The same Single as an RxJava 1 Single, for callers that still return the older type. */
fun <T : Any> io.reactivex.Single<T>.asRxSingle(): rx.Single<T> = SingleAdapter.toV1(this)
