/*
 * Creates new impressions or edits existing ones, saves them through the repository and returns a
 * Single that emits the saved impression. Both paths turn the repository call into a Completable,
 * do the write on the subscription scheduler, log failures with the call's inputs and deliver on
 * the observe scheduler.
 */
package impression

import app.book.model.Emotion
import app.book.model.Impression
import app.book.model.ImpressionResource
import app.scheduler.BaseSchedulers
import app.sync.Clock
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.ImpressionRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import interop.CompletableAdapter
import rx.Scheduler
import rx.Single
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named

class SaveImpressionUsecase @Inject constructor(
    private val repository: ImpressionRepository,
    private val timeProvider: Clock,
    @Named("observe")
    observeScheduler: Scheduler,
    @Named("subscription")
    subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    fun create(
        resource: ImpressionResource,
        content: String?,
        emotions: List<Emotion>
    ): Single<Impression> {
        // The profile, uuid and timestamp are taken when create() is called, not when the Single
        // is subscribed, so each subscription saves the same uuid and date.
        val user = ProfileInfoManager.profile
        val uuid = UUID.randomUUID().toString()
        val date = Date(timeProvider.currentTimeMillis())
        // A new impression starts unliked with zero likes and comments and is flagged unsynced.
        val impression = Impression(
            uuid = uuid,
            content = content,
            createdAt = date,
            isLiked = false,
            likesCount = 0,
            commentsCount = 0,
            isUnsynced = true,
            creator = user,
            resource = resource,
            emotions = emotions
        )
        // The write starts only on subscription; doOnError only logs, so the error still reaches
        // the subscriber.
        return CompletableAdapter.toCompletable(repository.saveImpression2(impression)).subscribeOn(subscribeScheduler)
            .doOnError {
                logCreateError(resource, content, emotions, it)
            }
            .toSingle { impression }
            .observeOn(observeScheduler)
    }

    fun update(
        oldImpression: Impression,
        content: String?,
        newEmotions: List<Emotion>
    ): Single<Impression> {
        // List equality is element by element and in order, so the same emotions in a different
        // order count as a change and trigger a save.
        if (oldImpression.content == content && oldImpression.emotions == newEmotions) {
            Logger.w(TAG) { "update(): nothing to update" }
            // No write happens, but the result is still delivered on the observe scheduler, like
            // the saving path.
            return Single.just(oldImpression).observeOn(observeScheduler)
        }

        // Only content and emotions change; uuid, createdAt, counters and the other fields are
        // kept from the old impression.
        val updatedImpression = oldImpression.copy(
            content = content,
            emotions = newEmotions
        )
        return CompletableAdapter.toCompletable(repository.saveImpression2(updatedImpression)).subscribeOn(subscribeScheduler)
            .doOnError {
                logUpdateError(oldImpression, it)
            }
            .toSingle { updatedImpression }
            .observeOn(observeScheduler)
    }

    private fun logCreateError(
        resource: ImpressionResource,
        content: String?,
        emotions: List<Emotion>,
        throwable: Throwable
    ) {
        Logger.e(TAG, throwable) {
            "create(): resource = $resource, content = $content, emotions size = ${emotions.size}"
        }
    }

    private fun logUpdateError(impression: Impression, throwable: Throwable) {
        Logger.e(TAG, throwable) { "update(): impression = $impression" }
    }

    companion object {
        private const val TAG = "SaveImpressionUsecase"
    }
}
