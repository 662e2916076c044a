/*
 * Sends CRM communication feedback in the background without waiting for it. Each of the two
 * public calls launches a coroutine on a scope the class owns. That coroutine runs one data-source
 * request inside withRetry, using the same attempt count and initial delay. Any throwable that
 * escapes goes to the matching error logger, so callers return at once and never see a result or
 * an error.
 */
package app.crm3

import com.lanvivan.common.logger.Logger
import communication.actions.CommunicationFeedbackSink
import data.source.RemoteDataSource
import javax.inject.Inject
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.crm.model.CrmCommunicationActionFeedback
import network.withRetry
import platform.launchSafeWith
import util.secondsToMillis

/**
 * Implementation of [CommunicationFeedbackSink] that sends CRM communication feedback
 * in the background and retries failed requests.
 */
class CrmCommunicationFeedbackManagerImpl @Inject constructor(
    private val crmCommunicationRepository: RemoteDataSource,
) : CommunicationFeedbackSink {

    private val attempts: Int = 5
    /**
     * 2.0.pow(5) is 32.0, so 32 goes through secondsToMillis; changing attempts also changes this
     * delay.
     */
    private val retryDelay: Long = 2.0.pow(attempts).toLong().secondsToMillis()
    /**
     * SupervisorJob keeps one failed send from cancelling the scope or other sends still running;
     * Dispatchers.Default keeps the work off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun sendFeedbackEvent(crmCommunicationActionFeedback: CrmCommunicationActionFeedback) {
        scope.launchSafeWith(
            {
                withRetry(numberOfAttempts = attempts, initialDelay = retryDelay) {
                    crmCommunicationRepository.fetchBooks(crmCommunicationActionFeedback)
                }
            },
            { throwable -> logSetSelectedActionError(crmCommunicationActionFeedback, throwable) }
        )
    }

    override fun sendFeedbackToken(communicationPayloadId: String, feedbackToken: String) {
        scope.launchSafeWith(
            {
                withRetry(numberOfAttempts = attempts, initialDelay = retryDelay) {
                    // Both ids are captured by the lambda, so each retry resends the same pair.
                    crmCommunicationRepository.fetchSession(communicationPayloadId, feedbackToken)
                }
            },
            { throwable -> logSetCommunicationIsShownError(communicationPayloadId, throwable) }
        )
    }

    private fun logSetCommunicationIsShownError(communicationPayloadId: String, throwable: Throwable) {
        val priority = Logger.Priority.ERROR
        // The message, including the interpolated id, is built only when ERROR is at or above the
        // logger's current minimum priority.
        if (priority >= Logger.minPriority) {
            Logger.log(
                priority,
                TAG,
                "setCommunicationIsShown(): communicationPayloadId = $communicationPayloadId",
                throwable
            )
        }
    }

    private fun logSetSelectedActionError(
        crmCommunicationActionFeedback: CrmCommunicationActionFeedback,
        throwable: Throwable,
    ) {
        val priority = Logger.Priority.ERROR
        if (priority >= Logger.minPriority) {
            Logger.log(
                priority,
                TAG,
                "setSelectedCommunicationAction(): crmCommunicationActionFeedback = $crmCommunicationActionFeedback",
                throwable
            )
        }
    }

    companion object {
        /**
         * Shared tag for both error loggers.
         */
        private const val TAG = "CrmCommunicationFeedbackManagerImpl"
    }
}
