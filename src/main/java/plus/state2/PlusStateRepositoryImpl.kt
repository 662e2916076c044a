/*
 * Keeps subscription and balance state in one shared MutableStateFlow that starts as null, meaning
 * nothing is loaded. A collector of the state flow that sees null switches it to loading and
 * launches a background fetch under cacheJob. That fetch writes a success, an error, or an
 * unauthorized success when authorizedUserIdProvider yields null. Readers can take the current
 * value, collect the flow, or suspend until a result arrives. Clearing cancels a running fetch and
 * resets the flow to null, so the next collection fetches again.
 */
package plus.state2

import app.asyncstate.AsyncState
import app.avatars.AdminsSearchManager
import app.log.LogSink
import balance.state.BalanceState
import com.yandex.plus.home.datasource.openapi.apis.PlusStateControllerApi
import com.yandex.plus.log.api.LogPriority
import dispatchers.DispatchersProvider
import geo.GeoLocationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network3.ResultProcessor
import network.toResult
import repository.PlusStateRepository

internal class PlusStateRepositoryImpl(
    private val plusStateApi: PlusStateControllerApi,
    private val networkResponseProcessor: ResultProcessor,
    private val geoLocationProvider: GeoLocationProvider,
    private val authorizedUserIdProvider: AdminsSearchManager,
    private val dispatchersProvider: DispatchersProvider,
    private val sdkScope: CoroutineScope,
    private val logger: LogSink,
) : PlusStateRepository {

    private val mapper = PlusStateMapper()
    private val stateFlow = MutableStateFlow<AsyncState?>(null)

    /**
     * Parent of every fetch coroutine. Only its children are ever cancelled, never the job itself,
     * so later fetches can still start under it.
     */
    private val cacheJob = Job()

    override suspend fun clearCache() {
        while (true) {
            val currentState = stateFlow.value

            if (logger.isLoggable(LogPriority.DEBUG)) {
                logger.log(LogPriority.DEBUG, TAG, "clearCache()")
            }

            cacheJob.cancelChildren()

            // Retries when another writer changed the state between the read and the reset, for
            // example a fetch that wrote its success just before being cancelled. The loop ends
            // only once null replaces the exact value that was read.
            if (stateFlow.compareAndSet(currentState, null)) {
                break
            }
        }
    }

    override fun getCurrentPlusState(): BalanceState? {
        return stateFlow.value
            ?.let { AsyncState.asState<BalanceState>(it) }
            .also {
                if (logger.isLoggable(LogPriority.DEBUG)) {
                    logger.log(LogPriority.DEBUG, TAG, "getCurrentPlusState(): $it")
                }
            }
    }

    override fun getPlusStateFlow(): Flow<AsyncState?> = stateFlow
        .map {
            when (it) {
                // No state yet: mark as loading and fetch it in the background.
                null -> {
                    // Writing here re-emits into this same map, which passes LoadingState through
                    // unchanged. distinctUntilChanged then drops that duplicate of the
                    // LoadingState returned below.
                    stateFlow.value = AsyncState.LoadingState
                    // Runs in sdkScope so the fetch outlives this collector, but as a child of
                    // cacheJob so clearCache can cancel it.
                    sdkScope.launch(cacheJob + dispatchersProvider.getDispatcher()) {
                        stateFlow.value = authorizedUserIdProvider.get()?.let {
                            fetchPlusState()
                                .map { data ->
                                    AsyncState.SuccessState(data)
                                }
                                .getOrElse { error ->
                                    AsyncState.ErrorState(error)
                                }
                        } ?: AsyncState.SuccessState(BalanceState.UnauthorizedState)
                    }
                    AsyncState.LoadingState
                }
                is AsyncState.LoadingState, is AsyncState.ErrorState, is AsyncState.SuccessState -> it
            }
        }
        .distinctUntilChanged()
        .onEach {
            if (logger.isLoggable(LogPriority.DEBUG)) {
                logger.log(LogPriority.DEBUG, TAG, "getPlusStateFlow(): $it")
            }
        }
        .flowOn(dispatchersProvider.getDispatcher())

    override suspend fun waitForPlusState(): Result<BalanceState> = withContext(dispatchersProvider.getDispatcher()) {
        // Collecting may start a fetch if the state is null, then suspends until the first
        // ResultState arrives and converts it to a Result.
        AsyncState
            .toKotlinResult(
                getPlusStateFlow()
                    .filterIsInstance<AsyncState.ResultState>()
                    .first(),
            )
            .also {
                if (logger.isLoggable(LogPriority.DEBUG)) {
                    logger.log(LogPriority.DEBUG, TAG, "waitForPlusState(): $it")
                }
            }
    }

    private suspend fun fetchPlusState(): Result<BalanceState> {
        // The location is refreshed before each fetch, although createRequest is passed a null
        // location.
        geoLocationProvider.refresh()

        // The mapNotNullCatching, flatMap and toResult steps resolve in ResultProcessor's scope.
        // The mapper only runs on a successful response that has passed networkResponseProcessor.
        return with(ResultProcessor) {
            plusStateApi
                .a(
                    mapper.createRequest(
                        geoLocation = null,
                    ),
                )
                .mapNotNullCatching { it.a() }
                .flatMap(networkResponseProcessor)
                .map {
                    mapper.mapToPlusState(it)
                }
                .toResult()
        }
    }

    private companion object {
        private const val TAG = "PlusStateRepositoryImpl"
    }
}
