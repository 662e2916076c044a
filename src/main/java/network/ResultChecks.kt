package network

import com.lanvivan.core.data.remote.results.Result
import com.lanvivan.core.data.utils.UnsuccessfulResultException
import rx.Single

/**
 * Fails the single when the emitted result is missing or not successful.
 */
fun <T : Result> Single<T>.checkOnSuccess(): Single<T> =
    doOnSuccess { result ->
        if (result == null || !result.isSuccessful) throw UnsuccessfulResultException(result)
    }

@JvmName("checkSingleOnSuccess")
fun <T : Result> checkOnSuccess(single: Single<T>): Single<T> = single.checkOnSuccess()

/**
 * Returns the same result, so calls can chain.
 */
fun <T : Result> T.requireSuccessful(): T = apply {
    if (!isSuccessful) throw UnsuccessfulResultException(this)
}
