/*
 * Holds one process-wide AccountUpgradeReporter; setAppResValues must run first, or
 * getAppResValues throws IllegalStateException.
 */
package app.version

private var currentAppResValues: AccountUpgradeReporter? = null

fun getAppResValues(): AccountUpgradeReporter = checkNotNull(currentAppResValues) {
    "Init AppResValues with `initAppResValues()`"
}

fun setAppResValues(appResValues: AccountUpgradeReporter) {
    currentAppResValues = appResValues
}
