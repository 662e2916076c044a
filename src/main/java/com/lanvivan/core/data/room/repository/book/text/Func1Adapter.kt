package com.lanvivan.core.data.room.repository.book.text

import rx.functions.Func1

// Exposes a Kotlin function as an RxJava Func1.
internal class Func1Adapter<T, R>(private val function: Function1<T, R>): Func1<T, R> {
	/**
	 * Calls the wrapped function directly with no extra handling.
	 */
	override fun call(value: T) = function(value)
}
