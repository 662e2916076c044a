/*
 * Turns the callback-based getDiskInfo request into a suspending call that returns used and total
 * space as DiskInfo. It releases the request handle if the caller is cancelled before the result
 * arrives.
 */
package messaging.userscope

import disk.DiskInfo
import app.imageloader.AsyncHandles
import com.yandex.messaging.core.net.entities.YaDiskInfoData
import com.yandex.messaging.internal.net.MessagingApi
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class YaDiskUsageLoader @Inject constructor(private val authorizedApiCalls: MessagingApi) {
    suspend fun fetchDiskUsage(): DiskInfo {
        return withContext(coroutineContext) {
            val diskInfo: DiskInfo = suspendCancellableCoroutine<DiskInfo>(fun(continuation) {
                val handle = authorizedApiCalls.getDiskInfo(object : MessagingApi.ResultCallback<YaDiskInfoData> {
                            override fun onResult(response: YaDiskInfoData) {
                                // Only a result that arrives while the continuation is still live
                                // resumes it; a late or repeated callback after cancellation or
                                // completion is dropped.
                                if (continuation.isActive) {
                                    continuation.resume(DiskInfo(response.usedSpace, response.totalSpace))
                                }
                            }
                        })
                // A null handle leaves nothing to close on cancellation.
                val closeable = handle?.let { AsyncHandles.asCloseable(it) }
                // Release the request handle even though the scope is being cancelled
                continuation.invokeOnCancellation {
                    launch(NonCancellable) { closeable?.close() }
                }
            })
            diskInfo
        }
    }
}
