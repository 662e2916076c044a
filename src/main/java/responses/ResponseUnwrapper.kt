package responses

import com.lanvivan.core.data.remote.results.Result
import network.checkOnSuccess
import network.requireSuccessful
import rx.Single

/** Lets only successful results through; an unsuccessful one fails. */
object ResponseUnwrapper {

    @JvmStatic
    fun <T : Result> unwrapSingle(single: Single<T>): Single<T> = single.checkOnSuccess()

    @JvmStatic
    fun <T : Result> unwrap(result: T): T = result.requireSuccessful()
}
