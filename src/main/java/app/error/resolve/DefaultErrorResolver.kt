/*
 * Maps each AppException subtype raised during a download session to one injected resolver and
 * returns that resolver's Boolean result unchanged. The task-based resolvers get the session's
 * task, while the timeout and server-error resolvers get the whole session plus the exception.
 * EntityExpiredException yields true with no resolver call, and any other subtype yields false.
 */
package app.error.resolve

import app.download3.ItemFilter
import app.downloader.task.DownloadSession
import app.error3.AppException
import app.network.errors.InternalServerErrorResolver
import app.network.errors.SocketTimeOutResolver
import task.TaskAlreadyFinishedResolver
import space.OutOfSpaceResolver
import network2.NetworkResolver
import resolver.StorageUnavailableResolver

class DefaultErrorResolver(
    private val outOfSpaceResolver: OutOfSpaceResolver,
    private val socketTimeOutResolver: SocketTimeOutResolver,
    private val networkResolver: NetworkResolver,
    private val internalServerErrorResolver: InternalServerErrorResolver,
    private val entityNotFoundResolver: ItemFilter,
    private val taskAlreadyFinishedResolver: TaskAlreadyFinishedResolver,
    private val storageUnavailableResolver: StorageUnavailableResolver,

) : ErrorResolver {


    /**
     * InterruptedException is declared so that Java callers must handle an interruption raised
     * while a resolver runs.
     */
    @Throws(InterruptedException::class)
    override fun handle(session: DownloadSession, exception: AppException): Boolean {
        // The task is read once here and shared by every branch that needs only the task rather
        // than the whole session.
        val task = session.task
        return when (exception) {
            is AppException.OutOfSpaceStorageException -> {
                outOfSpaceResolver.resolveSpace(exception.requiredSpaceKb)
            }

            is AppException.SocketTimeoutException -> {
                socketTimeOutResolver.matches(session, exception)
            }

            is AppException.NetworkAvailabilityException -> {
                networkResolver.waitForNetwork(task)
            }

            is AppException.InternalServerErrorException -> {
                internalServerErrorResolver.matches(session, exception)
            }

            is AppException.EntityNotFoundException -> {
                entityNotFoundResolver.onRetry(task)
            }

            is AppException.TaskAlreadyFinishedException -> {
                taskAlreadyFinishedResolver.resolve(task)
            }

            is AppException.StorageUnavailableException -> {
                storageUnavailableResolver.resolve2(task)
            }

            is AppException.EntityExpiredException -> true
            else -> false

        }
    }
}
