/*
 * Updates a resource's state for a recipient through the user repository. It returns the result as
 * a Completable that subscribes on one injected scheduler and delivers on the other.
 */
package app.recommend

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.UserRepository
import io.reactivex.Completable
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

class RecommendBookUsecase @Inject constructor(
  private val userRepository: UserRepository,
  @Named("observe_v2") private val observeScheduler: Scheduler,
  @Named("subscription_v2") private val subscribeScheduler: Scheduler
) {

  /**
   * doOnError only logs, with all three arguments, so the error still reaches the subscriber.
   */
  fun execute(resourceUuid: String, resourceType: String, recipientId: Int): Completable {
    return userRepository
      .updateResourceState(resourceUuid, resourceType, recipientId)
      .observeOn(observeScheduler)
      .subscribeOn(subscribeScheduler)
      .doOnError { error ->
        Logger.e(TAG, error) { "execute(): resourceType = $resourceType, resourceUuid = $resourceUuid, recipientId = $recipientId" }
      }
  }

  companion object {
    private const val TAG = "RecommendBookUsecase"
  }
}
