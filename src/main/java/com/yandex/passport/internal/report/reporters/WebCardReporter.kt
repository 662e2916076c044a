/*
 * Reports web card errors, performance data and 2FA card shows. isEnabled follows the web card
 * flag on each access.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.MessageStore
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.WebCard
import javax.inject.Inject

internal class WebCardReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean
        get() = feature.isWebCardEnabled()

    /**
     * Where a 2FA card came from; the chosen value is wrapped in MessageStore for the show event.
     */
    enum class Source2Fa {
        DataPush, NotificationPush
    }

    fun reportError(throwable: Throwable) {
        reportEvent(WebCard.WebCardError.INSTANCE, ThrowableParam(throwable))
    }

    /**
     * The tags are merged into the map after the two event entries, and Map plus lets later keys
     * win.
     */
    fun reportPerf(
        lastEvents: Map<String, Any>,
        allEvents: List<Any>,
        tags: Map<String, Any>
    ) {
        // For example, a tag named "all_events" would replace the allEvents list in the reported
        // map.
        reportMap(
            WebCard.WebCardPerf.INSTANCE,
            mapOf(
                "last_events" to lastEvents,
                "all_events" to allEvents
            ) + tags
        )
    }

    fun reportShow2Fa(source2Fa: Source2Fa) {
        reportEvent(WebCard.WebCardShow2Fa.INSTANCE, MessageStore(source2Fa))
    }
}
