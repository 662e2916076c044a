/*
 * Sends the screen-shown and tap analytics events, each with the parameters of the navigation
 * source from the screen arguments.
 */
package starred

import com.yandex.messaging.AppMetricaReporter
import javax.inject.Inject

class StarredListReporter @Inject constructor(
    private val arguments: StarredListArguments,
    private val analytics: AppMetricaReporter,
) {

    fun reportShown() {
        analytics.reportEvent("important screen shown", arguments.source.params)
    }

    fun reportTap() {
        analytics.reportEvent("important screen tap", arguments.source.params)
    }

}
