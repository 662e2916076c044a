/*
 * Reports the given platform name as a "quasar_platform" event.
 */
package app.analytics.extensions

import app.reporting.ItemEventListener

fun ItemEventListener.setQuasarPlatform(
  platformName: String
) {
  onEvent("quasar_platform", platformName)
}
