/*
 * Exposes data-recovery and merge-info repository calls as RxJava 2 Singles with untyped results.
 * Each call is subscribed on the subscribe scheduler and observed on the observe scheduler.
 */
package app.usecase4

import com.lanvivan.core.data.repository.UserRepository
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

class ProfileSettingsUsecase @Inject constructor(
    private val repository: UserRepository,
    @Named("observe_v2") private val observeScheduler: Scheduler,
    @Named("subscription_v2") private val subscribeScheduler: Scheduler,
) {

    fun loadOldLanvivanMergeInfo(): Single<*> =
        repository.getOldLanvivanMergeInfo()
            .observeOn(observeScheduler)
            .subscribeOn(subscribeScheduler)

    /**
     * Passes value and code, in that order, to the verifying call.
     */
    fun setField(value: String, code: String): Single<*> =
        repository.verifyDataRecovery(value, code)
            .observeOn(observeScheduler)
            .subscribeOn(subscribeScheduler)

    fun loadByValue(value: String): Single<*> =
        repository.requestDataRecovery(value)
            .observeOn(observeScheduler)
            .subscribeOn(subscribeScheduler)

    /**
     * Same as setField with the fixed value "bmi".
     */
    fun setBmi(code: String): Single<*> =
        repository.verifyDataRecovery("bmi", code)
            .observeOn(observeScheduler)
            .subscribeOn(subscribeScheduler)
}
