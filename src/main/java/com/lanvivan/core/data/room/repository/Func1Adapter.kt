/*
 * Exposes a Kotlin function as an RxJava 1 Func1, passing each value straight through.
 */
package com.lanvivan.core.data.room.repository

import rx.functions.Func1

internal class Func1Adapter(private val function: (Any?) -> Any?) : Func1<Any?, Any?> {
    override fun call(value: Any?): Any? = function(value)
}
