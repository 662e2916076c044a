/*
 * Fetches the topic list from the onboarding API and maps it to Topic models through TopicMapper.
 */
package usecases

import app.scheduler.BaseSchedulers
import com.lanvivan.core.data.mapper.TopicMapper
import com.lanvivan.core.data.remote.rest.OnboardingRestApi
import com.lanvivan.core.model.Topic
import rx.Scheduler
import rx.Single

/** The topics offered on the first onboarding step. */
class GetOnboardingTopicsUsecase(
    private val api: OnboardingRestApi,
    observeScheduler: Scheduler,
    subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * The request runs on subscribeScheduler, and the mapped list or its error arrives on
     * observeScheduler.
     */
    fun execute(): Single<List<Topic>> =
        api.getOnboardingTopics()
            .map { TopicMapper.toTopics(it.topics) }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
}
