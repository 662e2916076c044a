/*
 * Reports the given version name as a "quark_version" event.
 */
package app.analytics.extensions

import app.reporting.ItemEventListener

fun ItemEventListener.setQuarkVersion(
  versionName: String
) {
  onEvent("quark_version", versionName)
}
