/*
 * Keeps a shared access-level value and, whenever it changes, arms one-shot timers for access
 * levels that end within a day; when a timer fires, the current value is pushed again so observers
 * re-check access.
 */
package access.notifier

import app.time.TimeUtils
import app.util6.plusAssign
import com.lanvivan.feature.subscription.api.domain.model.access.AccessLevels
import com.lanvivan.feature.subscription.api.domain.model.access.Level
import com.lanvivan.common.logger.Logger
import common.observable.ObservableValue
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

object SubscriptionNotifier : ObservableValue("UserSubscriptionsNotifier") {
    private val subscriptions = CompositeSubscription()

    init {
        observe().observeOn(Schedulers.io())
                .subscribe { scheduleExpiryNotifications(it as AccessLevels) }
    }

    fun scheduleExpiryNotifications(levels: AccessLevels) {
        // Dropping earlier timers first makes each new value replace the pending set instead of
        // adding to it.
        subscriptions.clear()

        levels.expirationDates.forEach { expirationDate ->
            val expiresIn = expirationDate.expiresAt - TimeUtils.nowSeconds()
            // toDays truncates, so 86399 seconds gives 0 and is scheduled, while 86400 gives 1 and
            // is skipped.
            if (TimeUnit.SECONDS.toDays(expiresIn) < 1) {
                Logger.info(getTag()) { "schedule notification about expired subscription (in $expiresIn seconds): $expirationDate" }
                subscriptions += Observable.timer(expiresIn, TimeUnit.SECONDS)
                        .subscribe { expirationDate.notifyExpired(it) }
            }
        }
    }

    private fun Level.notifyExpired(tick: Long) {
        Logger.info(getTag()) { "notify about expired subscription: $this" }
        // Re-emit the current value so observers re-evaluate access
        getSubject().onNext(getSubject().value)
    }
}
