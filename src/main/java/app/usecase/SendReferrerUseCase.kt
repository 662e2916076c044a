/*
 * Passes a referrer login to the repository's sendLoginCode as an Rx Completable, logging on
 * subscribe and on error. The request subscribes on one injected scheduler, and results arrive on
 * the other.
 */
package app.usecase

import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.AuthRepository

import javax.inject.Inject
import javax.inject.Named

import rx.Completable
import rx.Scheduler
import rx.Subscription

class SendReferrerUseCase @Inject constructor(
    private val repository: AuthRepository,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * Nothing is sent until the Completable is subscribed. doOnError sits after observeOn, so the
     * error log runs on the observe scheduler.
     */
    fun sendReferrer(referrerLogin: String): Completable =
        repository.sendLoginCode(referrerLogin)

            .doOnSubscribe { logInfo(referrerLogin, it) }

            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)

            .doOnError { logError(referrerLogin, it) }

    companion object {
        /**
         * Tag shared by the info and error logs.
         */
        private const val TAG = "SendReferrerUsecase"

        private fun logInfo(referrerLogin: String, subscription: Subscription) {
            Logger.i(TAG) { "execute(): referrerLogin = \'$referrerLogin\'" }
        }

        private fun logError(referrerLogin: String, e: Throwable) {
            Logger.e(TAG, e) { "execute(): referrerLogin = \'$referrerLogin\'" }
        }
    }
}
