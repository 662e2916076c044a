/*
 * Forwards result lookups, contract launches, permission requests and cancellation to
 * ActivityResultLauncher.instance. The companion object holds one lazily created ResultLauncher.
 */
package app.support

import activityresult.ResultContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ResultLauncher : ActivityResultLauncher() {

    override suspend fun get(key: String): Any? {
        return ActivityResultLauncher.instance.get(key)
    }

    override suspend fun launch(
        activityResultContract: ResultContract<Any?, Any?>,
        input: Any?
    ): kotlin.Result<Any?> {
        return ActivityResultLauncher.instance.launch(activityResultContract, input)
    }

    override suspend fun request(permissions: Array<String>): Map<String, Boolean> {
        return ActivityResultLauncher.instance.request(permissions)
    }

    override suspend fun cancel() {
        ActivityResultLauncher.instance.cancel()
    }

    /**
     * The flow is cold, so each collection launches the contract again. It emits the value once on
     * success; on failure it completes without emitting anything.
     */
    fun launchAsFlow(activityResultContract: ResultContract<Any?, Any?>, input: Any?): Flow<Any?> = flow {
        launch(activityResultContract, input).onSuccess { result->
            emit(result)
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first access still creates only one
         * instance.
         */
        private val instanceLazy: Lazy<ResultLauncher> = lazy(::createInstance)

        val instance: ResultLauncher
            get() = instanceLazy.value

        private fun createInstance(): ResultLauncher {
            return ResultLauncher()
        }
    }
}
