/*
 * Wraps a Retrofit Call so that outcomes, including exceptions, reach the caller as a successful
 * Response whose body is a NetworkResult, with ResultMapper doing the translation. The remaining
 * Call methods delegate straight to the wrapped call.
 */
package network3

import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ResultCall<T>(private val originalCall: Call<T>) : Call<NetworkResult<T>> {
    private val resultMapper = ResultMapper()

    override fun clone(): Call<NetworkResult<T>> = ResultCall(originalCall.clone())

    /**
     * Exceptions thrown by the wrapped execute are mapped into a NetworkResult instead of being
     * propagated.
     */
    override fun execute(): Response<NetworkResult<T>> = Response.success(
        try {
            resultMapper.fromResponse(originalCall.execute())
        } catch (throwable: Throwable) {
            resultMapper.fromThrowable(request(), throwable)
        }
    )

    override fun enqueue(callback: Callback<NetworkResult<T>>) {
        val responseLessCallback = object : Callback<T> {
            override fun onFailure(ignoredOriginalCall: Call<T>, throwable: Throwable) {
                val plusNetworkResult = resultMapper.fromThrowable<T>(request(), throwable)
                // onResponse is used even for failures, since the caller's callback receives the
                // failure inside the NetworkResult body.
                callback.onResponse(this@ResultCall, Response.success(plusNetworkResult))
            }

            override fun onResponse(ignoredOriginalCall: Call<T>, response: Response<T>) {
                val networkResult = resultMapper.fromResponse(response)
                callback.onResponse(this@ResultCall, Response.success(networkResult))
            }
        }
        // If enqueue itself throws, the error goes through the same failure path, so the callback
        // still receives a result.
        try {
            originalCall.enqueue(responseLessCallback)
        } catch (throwable: Throwable) {
            responseLessCallback.onFailure(originalCall, throwable)
        }
    }

    override fun isExecuted() = originalCall.isExecuted

    override fun cancel() = originalCall.cancel()

    override fun isCanceled() = originalCall.isCanceled

    override fun request(): Request = originalCall.request()

    override fun timeout() = originalCall.timeout()
}
