/*
 * Wraps Retrofit's RxJava2 call adapters so that a response body holding an unsuccessful Result
 * turns into a stream error. Lookup is delegated to the RxJava2 factory; when that factory returns
 * null, this one does too. Any adapter it finds is wrapped, which adapts the call first and then
 * maps each emitted value through a success check.
 */
package com.lanvivan.core.data.utils

import com.lanvivan.core.data.remote.results.Result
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

internal class ApiResultCallAdapterFactory : CallAdapter.Factory() {
    /**
     * Created on the first get() call and reused after that.
     */
    private val rxJava2CallAdapterFactory by lazy { RxJava2CallAdapterFactory.create() }

    @Suppress("UNCHECKED_CAST")
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        return rxJava2CallAdapterFactory.get(returnType, annotations, retrofit)?.let {
            ApiResultCallAdapter(it as CallAdapter<Any, *>)
        }
    }

    private class ApiResultCallAdapter<R>(private val rxJava2CallAdapter: CallAdapter<R, *>) : CallAdapter<R, Any> {
        override fun adapt(call: Call<R>): Any {
            // Completable emits no values, so it is returned unchanged. Any other unrecognised
            // type throws IllegalStateException.
            return when (val result = rxJava2CallAdapter.adapt(call)) {
                is Flowable<*> -> result.map(::filterUnsuccessfulResult)
                is Single<*> -> result.map(::filterUnsuccessfulResult)
                is Maybe<*> -> result.map(::filterUnsuccessfulResult)
                is Observable<*> -> result.map(::filterUnsuccessfulResult)
                is Completable -> result
                else -> error("Unknown RxJava observable type")
            }
        }

        /**
         * Returns the value unchanged unless it is a Result whose isSuccessful is false. In that
         * case it throws, which errors the stream.
         */
        private fun filterUnsuccessfulResult(response: Any?): Any? = response.apply {
            if (this is Result && !this.isSuccessful) {
                throw UnsuccessfulResultException(this)
            }
        }

        /**
         * Reports the delegate's body type, so Retrofit converts responses exactly as it would
         * without the wrapper.
         */
        override fun responseType(): Type {
            return rxJava2CallAdapter.responseType()
        }
    }
}
