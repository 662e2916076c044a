/*
 * Adapts a one-argument Kotlin function to RxJava's Action1, dropping its result.
 */
package app.nullsafety

import rx.functions.Action1

class FunctionActionAdapter(private val function: Function1<Any?, Any?>) : Action1<Any?> {
    override fun call(t: Any?) {
        function(t)
    }
}
