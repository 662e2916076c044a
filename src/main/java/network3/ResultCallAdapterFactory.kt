/*
 * Lets Retrofit service methods return Call<NetworkResult<X>>: other return types get null, so
 * Retrofit consults other factories, while a match yields an adapter for the body type X.
 */
package network3

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        // A raw Call with no type argument cannot name a body type, so it fails immediately
        // instead of being passed on.
        val nonEmptyReturnType = returnType as? ParameterizedType ?: error(
            "Return type must be parameterized as Call<PlusNetworkResponse<out Any>> or be suspend, but was $returnType"
        )

        val plusResponseType = getParameterUpperBound(0, nonEmptyReturnType)
        if (getRawType(plusResponseType) != NetworkResult::class.java) return null
        val bodyType = plusResponseType as? ParameterizedType ?: error(
            "Response must be parameterized as PlusNetworkResponse<out Any>, but was $plusResponseType"
        )
        return ResultCallAdapter(getParameterUpperBound(0, bodyType))
    }
}
