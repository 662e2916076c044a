/*
 * Reports the body type for Retrofit to deserialize and wraps each created Call in a ResultCall.
 */
package network3

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

internal class ResultCallAdapter(
    private val type: Type,
) : CallAdapter<Any, Call<NetworkResult<Any>>> {

    override fun responseType() = type

    override fun adapt(call: Call<Any>): Call<NetworkResult<Any>> {
        return ResultCall(call)
    }
}
