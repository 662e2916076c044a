/*
 * Wraps this logger in a MetricaLogger built with the given event listener.
 */
package app.logging3

import app.logging.level.Logger2
import app.reporting.ItemEventListener

fun Logger2.withMetrica(metrica: ItemEventListener): Logger2 =
    MetricaLogger(this, metrica)
