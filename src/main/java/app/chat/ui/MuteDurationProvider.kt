/*
 * Supplies a fixed list of mute duration choices on the IO dispatcher, in display order: three
 * periods, an until label, then an until-changed entry.
 */
package app.chat.ui

import app.common.TimeFormatter
import app.factories.CoroutineDispatchers
import com.yandex.messaging.AppResources
import com.yandex.messaging.domain.BaseUseCase
import javax.inject.Inject
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

class MuteDurationProvider @Inject constructor(dispatchers: CoroutineDispatchers) :
    BaseUseCase<Unit, List<StatusLabel>>(dispatchers.io()) {
    override suspend fun execute(params: Unit): List<StatusLabel> {
        // Each call builds a new list. The until label pairs the end-of-day string with the value
        // TimeFormatter.timeToMillis returns for 23, 59, 30.
        return listOf(
            StatusLabel.PeriodLabel(30.minutes),
            StatusLabel.PeriodLabel(1.hours),
            StatusLabel.PeriodLabel(4.hours),
            StatusLabel.UntilLabel(
                AppResources.string.status_duration_until_end_of_day,
                TimeFormatter.timeToMillis(23, 59, 30)
            ),
            StatusLabel.UntilChangedLabel
        )
    }
}
