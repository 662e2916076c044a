/*
 * Builds the ActionRepository that runs remote actions by wrapping a RemoteActionRepository in an
 * ActionRepositoryWithSerializers. The repository gets its request executor from the getMapiClient
 * supplier, a RemoteActionLoaderFactory built on the given DocumentParser, and the network
 * dispatcher as its IO dispatcher. Its failures go through a Logger2 that writes to the LogSink
 * under the tag "ActionExecutor".
 */
package app.scenario

import com.yandex.plus.log.api.LogPriority
import flex.core.action.remote.parser.RemoteActionLoaderFactory
import flex.parser.DocumentParser
import kotlinx.coroutines.CoroutineDispatcher
import app.log.LogSink
import message.OutMessageCompanion
import logging3.ActionQuery
import logging3.Logger2
import repository.ActionRepository
import repository.ActionRepositoryWithSerializers
import repository.RemoteActionRepository
import request.RequestExecutor

fun createRemoteActionsProvider(
    getMapiClient: () -> RequestExecutor,
    jsonProvider: DocumentParser,
    outMessageCompanion: OutMessageCompanion?,
    networkDispatcher: CoroutineDispatcher,
    logger: LogSink
): ActionRepository {
    // getMapiClient is invoked once per call here, so the built repository keeps one
    // RequestExecutor for its lifetime.
    val remoteExecutor = createRemoteActionExecutor(getMapiClient, jsonProvider, outMessageCompanion, networkDispatcher, logger)
    // The empty list means the wrapper adds no serializers beyond the remote executor.
    return ActionRepositoryWithSerializers(remoteExecutor, emptyList())
}

private fun createRemoteActionExecutor(
    getMapiClient: () -> RequestExecutor,
    jsonProvider: DocumentParser,
    outMessageCompanion: OutMessageCompanion?,
    networkDispatcher: CoroutineDispatcher,
    logger: LogSink
) = RemoteActionRepository(
    mapiClient = getMapiClient(),
    remoteActionLoaderFactory = RemoteActionLoaderFactory(jsonProvider),
    ioDispatcher = networkDispatcher,
    remoteActionLogger = createRemoteQueryErrorLogger(outMessageCompanion, logger)
)

private fun createRemoteQueryErrorLogger(outMessageCompanion: OutMessageCompanion?, logger: LogSink): Logger2 =
    object : Logger2 {
        // Each callback checks isEnabled first, so the message holding the query and requestId is
        // only built when ERROR logging is on.
        override fun error(query: ActionQuery, requestId: String?, throwable: Throwable) {
            if (logger.isEnabled(LogPriority.ERROR)) {
                logger.logException(
                    LogPriority.ERROR,
                    "ActionExecutor",
                    "Remote action request error for query = $query with requestId = $requestId!",
                    throwable
                )
            }
        }

        // Parse failures are also logged at ERROR priority; only the message text differs from
        // error().
        override fun warn(query: ActionQuery, requestId: String?, throwable: Throwable) {
            if (logger.isEnabled(LogPriority.ERROR)) {
                logger.logException(
                    LogPriority.ERROR,
                    "ActionExecutor",
                    "Remote action parse error for query = $query with requestId = $requestId!",
                    throwable
                )
            }
        }
    }
