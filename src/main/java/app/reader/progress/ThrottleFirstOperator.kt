/*
 * Drops any upstream item that arrives within the window of the item just before it, judged by the
 * scheduler's clock. The operator holds the window, time unit and scheduler. Each subscriber gets
 * its own ThrottleFirstSubscriber, which keeps the last arrival time and forwards subscription,
 * error and completion signals unchanged.
 */
package app.reader.progress

import io.reactivex.FlowableOperator
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Custom [FlowableOperator] that passes an item downstream only when at least
 * [windowMillis] have passed since the previous upstream item.
 */
class ThrottleFirstOperator(
    windowMillis: Long,
    private val scheduler: Scheduler = Schedulers.computation()
) : FlowableOperator<Any, Any> {

    private val timeUnit = TimeUnit.MILLISECONDS
    private val windowMillis = timeUnit.toMillis(windowMillis)

    override fun apply(observer: Subscriber<in Any>): Subscriber<in Any> {
        return ThrottleFirstSubscriber(observer, this)
    }

    private class ThrottleFirstSubscriber(
        private val downstream: Subscriber<in Any>,
        private val operator: ThrottleFirstOperator
    ) : Subscriber<Any> {

        /**
         * The value −1 marks that no item has arrived yet, so the first item always passes.
         */
        private var lastEmitTime: Long = -1L

        override fun onSubscribe(d: Subscription) {
            downstream.onSubscribe(d)
        }

        override fun onNext(o: Any) {
            val now = operator.scheduler.now(operator.timeUnit)
            
            // Only emit if the period has passed since the previous item
            if (lastEmitTime == -1L || now - lastEmitTime >= operator.windowMillis) {
                downstream.onNext(o)
            }
            
            // This is updated for dropped items too, so a steady stream faster than the window
            // stays silenced. With a 1000 ms window and items at 0, 500, 1600 and 2000, only the
            // items at 0 and 1600 pass.
            lastEmitTime = now
        }

        override fun onError(e: Throwable) {
            downstream.onError(e)
        }

        override fun onComplete() {
            downstream.onComplete()
        }
    }
}
