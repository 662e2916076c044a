/*
 * Sends the event through the parameterless reportEvent when params is null, and otherwise sends
 * it with the map.
 */
package app.imageloader

import com.yandex.messaging.AppMetricaReporter

fun AppMetricaReporter.reportEvent(name: String, params: Map<String, Any>?) {
    if (params == null) {
        reportEvent(name)
    } else {
        reportEvent(name, params)
    }
}
