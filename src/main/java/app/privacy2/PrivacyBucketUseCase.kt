package app.privacy2

import com.yandex.messaging.core.net.entities.PrivacyBucket
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import result.Result
import app.chat.admins.FlowProvider

class PrivacyBucketUseCase @Inject constructor(
    private val privacyObservable: PrivacyObservable
) : FlowProvider<Unit, Result<Unit, PrivacyBucket>> {

    override fun observe(params: Unit): Flow<Result<Unit, PrivacyBucket>> {
        return observePrivacyBucket(params)
    }


    /**
     * Each collector gets its own subscription; an empty cache is sent as Failure(Unit) rather
     * than ending the flow.
     */
    fun observePrivacyBucket(params: Unit): Flow<Result<Unit, PrivacyBucket>> = callbackFlow {
        val subscription = privacyObservable.subscribe(object : PrivacyObservable.PrivacyListener {
            override fun onEmpty() {
                trySend(Result.Failure(Unit))
            }

            override fun onBucket(bucket: PrivacyBucket) {
                trySend(Result.Success(bucket))
            }
        })
        // Closing the subscription on cancellation keeps the observable from holding a listener
        // for a finished collector.
        awaitClose {
            subscription?.close()
        }
    }
}
