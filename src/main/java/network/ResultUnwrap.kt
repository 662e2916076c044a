package network

import com.lanvivan.core.data.remote.results.Result
import rx.Single

/**
 * The result itself when it is successful; an unsuccessful one throws.
 */
fun <T : Result> T.unwrap(): T = requireSuccessful()

/**
 * Emits the result when it is successful; an unsuccessful one fails the single.
 */
fun <T : Result> Single<T>.unwrap(): Single<T> = checkOnSuccess()
