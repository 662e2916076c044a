/*
 * Preloads every image a card refers to and suspends on the IO dispatcher until all loads have
 * reported back. Both collectors share one LoadTracker, and its single onFinished call resumes the
 * coroutine with success or failure.
 */
package preload

import app.div.ActionHandler
import com.yandex.div2.DivData
import com.yandex.div.core.images.DivImageLoader
import com.yandex.div.core.images.LoadReference
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImagePreloader @Inject constructor(
    private val imageLoader: DivImageLoader
) : ActionHandler {

    override suspend fun handleAction(url: String, divData: DivData): Result<Unit> {
        return withContext(Dispatchers.IO) {
            suspendCoroutine<Result<Unit>> { continuation ->
                val loadReferences = mutableListOf<LoadReference>()
                val callback = object : LoadTracker() {
                    // onFinished runs only after seal, so both collectors have already added their
                    // references by then; on any error, every one of them is cancelled.
                    override fun onFinished(errors: List<String>) {
                        if (errors.isNotEmpty()) {
                            loadReferences.forEach { it.cancel() }
                            continuation.resume(
                                Result.failure(Exception("Error during resource loading"))
                            )
                        } else {
                            continuation.resume(Result.success(Unit))
                        }
                    }
                }

                loadReferences += DivImageUrlCollector(callback, imageLoader)
                    .collectImageUrls(divData)
                loadReferences += DivVariableUrlCollector(callback, imageLoader)
                    .collectVariableUrls(divData)

                // Sealing only after both collectors are done keeps an early-finishing request
                // from reporting completion while loads are still being started; with no URLs at
                // all, this call resumes with success at once.
                callback.seal()
            }
        }
    }
}
