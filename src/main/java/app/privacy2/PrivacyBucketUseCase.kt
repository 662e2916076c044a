/*
 * Turns the listener-based PrivacyObservable into a Flow, where a cached bucket becomes Success
 * and an empty signal becomes Failure(Unit).
 */
package app.privacy2

import com.yandex.messaging.core.net.entities.PrivacyBucket
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import result.Result2
import app.chat.admins.FlowProvider

class PrivacyBucketUseCase @Inject constructor(
    private val privacyObservable: PrivacyObservable
) : FlowProvider<Unit, Result2<PrivacyBucket, Unit>> {

    override fun observe(params: Unit): Flow<Result2<PrivacyBucket, Unit>> {
        return observePrivacyBucket(params)
    }


    /**
     * Must be collected on the main thread, because subscribe checks for it; trySend drops a value
     * if the buffer is full, and cancelling the collector closes the subscription.
     */
    fun observePrivacyBucket(params: Unit): Flow<Result2<PrivacyBucket, Unit>> = callbackFlow {
        val subscription = privacyObservable.subscribe(object : PrivacyObservable.PrivacyListener {
            override fun onEmpty() {
                trySend(Result2.Failure(Unit))
            }

            override fun onBucket(bucket: PrivacyBucket) {
                trySend(Result2.Success(bucket))
            }
        })
        awaitClose {
            subscription?.close()
        }
    }
}
