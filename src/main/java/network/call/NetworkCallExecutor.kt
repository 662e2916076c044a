/*
 * Runs one fetch as three nested interceptor stages: an outer call stage around everything, a get
 * stage that produces a source result, and a map stage that transforms that result. Interceptors
 * are built fresh on each execute from the factories. Each one hooks into all three stages through
 * interceptCall, interceptGet and interceptMap. Those that are HttpInterceptor also supply raw and
 * application hooks, which travel inside a CallContext bound to the call factory. Each stage tags
 * its errors with its own ErrorType, so a failure shows which stage raised it.
 */
package network.call

import app.interceptor.InterceptorChain
import app.interceptor.InterceptorChainHandler
import plus.payment.pipeline.NetworkInterceptor
import plus.payment.pipeline.NetworkInterceptor.Chain
import app.storage2.TypedMap
import auth.errors.AuthDiagnostics
import auth.errors.NetworkException
import auth.errors.NetworkException.ErrorType
import auth.errors.NetworkException.ExceptionFactory
import auth.errors.registerErrorType
import fetch.ApiResult
import fetch.FetchResult
import fetch.toFailure
import network.http.CallFactory
import network.step.CallStep.Handler
import okhttp3.Call
import okhttp3.Request
import plus.payment.pipeline.HttpInterceptor

/**
 * sourceWithCallFactory pairs a request type with the factory that creates HTTP calls; get and map
 * are the final links of the get and map stages.
 */
class NetworkCallExecutor(
    private val sourceWithCallFactory: Pair<Any?, CallFactory<CallContext>>,
    private val get: Handler,
    private val map: Handler,
    private val interceptorFactories: List<() -> InterceptorChainHandler?>,
    private val errorReporter: AuthDiagnostics,
    private val exceptionAdapter: ExceptionFactory,
) : FetchResult {

    // Runs every block with the stored call context; the context passed in is not used.
    private class ContextualCallFactory(
        private val callFactory: CallFactory<CallContext>,
        private val callContext: CallContext,
    ) : CallFactory<TypedMap> {

        override fun runInContext(
            context: TypedMap,
            block: suspend (TypedMap) -> Any?,
        ): Any? {
            // The block gets only the networkContext field of the CallContext that the wrapped
            // factory supplies, not the whole CallContext.
            return callFactory.runInContext(callContext) {
                block(it.networkContext)
            }
        }

        override fun newCall(request: Request): Call = callFactory.newCall(request)
    }

    private suspend fun prepareInterceptors(
        networkContext: TypedMap,
        interceptors: List<InterceptorChainHandler>,
    ): ApiResult<Any?> {
        // Only HttpInterceptor instances add raw and application hooks, while the other handlers
        // still join the get and map chains below.
        val httpInterceptors = interceptors.filterIsInstance<HttpInterceptor>()
        val callContext = CallContext(
            networkContext = networkContext,
            rawInterceptors = httpInterceptors.map { http ->
                NetworkInterceptor { http.interceptRaw(it) }
            },
            applicationInterceptors = httpInterceptors.map { http ->
                NetworkInterceptor { http.interceptApplication(it) }
            }
        )
        val (requestType, callFactory) = sourceWithCallFactory

        // The request type stays the same, but code run through runInContext on this factory now
        // uses the CallContext built just above.
        val sourceWithContextCallFactory = requestType to ContextualCallFactory(callFactory, callContext)

        // The map stage runs only after a successful get stage and takes the get result as its
        // input. A get failure is turned into a failure by toFailure, and the map interceptors
        // never run.
        return when (val result = executeWithFactory(networkContext, sourceWithContextCallFactory, interceptors.map { it::interceptGet })) {
            is ApiResult.Success -> executeWithErrorAdapter(networkContext, result.data, interceptors.map { it::interceptMap })
            is ApiResult.Failure -> result.error.toFailure()
        }
    }

    /**
     * The get handler receives the pair of request type and contextual factory as its input.
     */
    private suspend fun executeWithFactory(
        networkContext: TypedMap,
        request: Pair<Any?, CallFactory<TypedMap>>,
        interceptors: List<suspend (Chain) -> Any?>,
    ): ApiResult<Any?> =
        executeWithInterceptors(
            context = networkContext,
            input = request,
            function = { context, input -> get.handle(context, input as Pair<*, *>, exceptionAdapter::adapt) },
            interceptors = interceptors,
            errorType = ErrorType.SourceError,
        )

    private suspend fun executeWithErrorAdapter(
        httpContext: TypedMap,
        result: Any?,
        interceptors: List<suspend (Chain) -> Any?>,
    ): ApiResult<Any?> =
        executeWithInterceptors(
            context = httpContext,
            input = result,
            function = { context, input -> map.handle(context, input, exceptionAdapter::adapt) },
            interceptors = interceptors,
            errorType = ErrorType.MappingError,
        )

    // The given function runs as the last link, after all interceptors.
    @Suppress("UNCHECKED_CAST")
    private suspend fun executeWithInterceptors(
        context: TypedMap,
        input: Any?,
        function: suspend (TypedMap, Any?) -> Any?,
        interceptors: List<suspend (Chain) -> Any?>,
        errorType: ErrorType,
    ): ApiResult<Any?> =
        InterceptorChain(
            networkContext = context,
            input = input,
            interceptors = interceptors.map { NetworkInterceptor(it) } + NetworkInterceptor { function(it.context, it.input) },
            0,
            exceptionAdapter = { adaptError(it, errorType) },
            true,
        ).proceed(input) as ApiResult<Any?>

    /**
     * Exceptions from every stage go through the same exceptionAdapter and differ only in the
     * ErrorType passed.
     */
    private fun adaptError(ex: Throwable, errorType: ErrorType): NetworkException =
        exceptionAdapter.adapt(ex, errorType)

    override suspend fun execute(context: TypedMap): ApiResult<Any?> {
        // This is done before any interceptor is created or run.
        context.registerErrorType(errorReporter)
        // The factories are called on every execute. A factory that returns null leaves its
        // interceptor out of all three stages.
        val interceptors = interceptorFactories.mapNotNull { it() }
        // The outer stage takes Unit as its input. Its last link starts the get and map stages, so
        // every interceptCall wraps both of them.
        return executeWithInterceptors(
            context = context,
            input = Unit,
            function = { networkContext, _ -> prepareInterceptors(networkContext, interceptors) },
            interceptors = interceptors.map { it::interceptCall },
            errorType = ErrorType.OtherError,
        )
    }

    /**
     * Holds the network map together with the HTTP-level interceptor lists that
     * prepareInterceptors builds for one execution.
     */
    data class CallContext(
        val networkContext: TypedMap,
        val rawInterceptors: List<NetworkInterceptor>,
        val applicationInterceptors: List<NetworkInterceptor>,
    )
}
