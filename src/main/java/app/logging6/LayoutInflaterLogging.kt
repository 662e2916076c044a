/*
 * Returns a LoggingLayoutFactory built from the tag, the logger and this factory.
 */
package app.logging6

import android.view.LayoutInflater
import logging2.PayLogger

fun LayoutInflater.Factory2.wrapFactory(tag: String, logger: PayLogger): LayoutInflater.Factory2 {
    return LoggingLayoutFactory(tag, logger, this)
}
