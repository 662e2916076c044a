/*
 * Decides whether a stored splash can be shown. getEvents emits one result, computed on the IO
 * dispatcher: read the saved communication, check visibility, map it to div data, then preload its
 * resources within two seconds. post sends the communication's feedback token back once a loaded
 * splash has been handed over. The mapper is Lazy, so the factory is only obtained when a stored,
 * visible splash exists.
 */
package com.lanvivan.feature.brandedsplash.impl

import app.div.ActionHandler
import app.splash.SplashEventSource
import app.splash.SplashScreenCheck
import app.splash.SplashStorage
import communication.actions.CommunicationFeedbackSink
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withTimeout
import splash.data.SplashScreenResult

class SplashScreenInteractor @Inject constructor(
    private val repository: SplashStorage,
    private val mapper: Lazy<BrandedSplashViewModelFactory>,
    private val splashScreenCheck: SplashScreenCheck,
    private val crmCommunicationFeedbackManager: CommunicationFeedbackSink,
    private val divDataPreloader: ActionHandler,
    private val reporter: SplashPreloadReporter
) : SplashEventSource {
    /**
     * A cold flow: each collection runs the whole load again and emits exactly one result.
     */
    override fun getEvents(): Flow<SplashScreenResult> = flow {
        emit(loadSplashData())
    }
        .flowOn(Dispatchers.IO)

    override fun post(data: SplashScreenResult.LoadedResult) {
        val communication = data.data.communication
        // A null feedback token is sent as an empty string.
        crmCommunicationFeedbackManager.sendFeedbackToken(communication.uuid, communication.feedbackToken.orEmpty())
    }

    private suspend fun loadSplashData(): SplashScreenResult {
        val splash = repository.get()
        // An absent splash or a failed visibility check both give EmptyResult without touching the
        // mapper.
        if (splash == null || !splashScreenCheck.isVisible()) return SplashScreenResult.EmptyResult
        val preview = mapper.get().create(splash) ?: return SplashScreenResult.EmptyResult
        // runCatching captures the timeout exception from withTimeout as well as anything
        // handleAction throws.
        val loaded =
            runCatching { withTimeout(timeMillis = 2000) { divDataPreloader.handleAction(preview.communication.templateId, preview.divData) } }
        // Any captured exception, whether a timeout or not, is reported as a preload timeout.
        if (loaded.isFailure) reporter.reportPreloadTimeout(preview.communication.templateId)
        // Both the timeout and the preload result itself must succeed
        return if (loaded.getOrElse { Result.failure(it) }.isSuccess) SplashScreenResult.LoadedResult(preview) else SplashScreenResult.EmptyResult
    }
}
