package plus.reporting

import com.yandex.plus.pay.reporter.api.BelveRenEvent

/** Sends the payment SDK's analytics and diagnostic events on. */
interface Reporter {
    fun report(event: BelveRenEvent)
}
