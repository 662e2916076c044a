/*
 * Retrofit call adapter factory that lets the RxJava 2 factory build the adapter, then wraps it.
 * In the wrapped stream, each DictionaryResponse is replaced by the result of requireSuccessful.
 * Other bodies pass through unchanged, and Completable results are returned as they are.
 */
package network.rx

import app.dictionary.DictionaryResponse
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.network8.requireSuccessful

class ReactiveCallAdapterFactory : CallAdapter.Factory() {
    /**
     * The RxJava 2 factory is created on the first call to get.
     */
    private val rxFactory by lazy { createRxFactory() }

    private fun createRxFactory(): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Null here means the RxJava factory does not handle this return type. Null is passed on,
        // so Retrofit can try its next factory.
        val rxCallAdapter = rxFactory.get(returnType, annotations, retrofit)
        @Suppress("UNCHECKED_CAST")
        return rxCallAdapter?.let { UnwrappingCallAdapter(it as CallAdapter<Any, Any>) }
    }

    private class UnwrappingCallAdapter(
        private val delegate: CallAdapter<Any, Any>
    ) : CallAdapter<Any, Any> {

        @Suppress("ReplaceSingleLineLet")
        override fun adapt(call: Call<Any>): Any = delegate.adapt(call).let {
            // Each stream type is mapped with the same unwrap step; any other type from the
            // delegate throws IllegalStateException.
            when (it) {
                is Flowable<*> -> it.map { response -> response?.unwrap() }
                is Single<*> -> it.map { response -> response?.unwrap() }
                is Maybe<*> -> it.map { response -> response?.unwrap() }
                is Observable<*> -> it.map { response -> response?.unwrap() }
                is Completable -> it
                else -> error("Unknown RxJava observable type")
            }
        }

        /**
         * Delegated, so Retrofit converts the body to the type the RxJava adapter asked for.
         */
        override fun responseType() = delegate.responseType()

        private fun Any.unwrap(): Any? = when (this) {
            is DictionaryResponse -> requireSuccessful()
            else -> this
        }
    }
}
