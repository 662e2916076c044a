package app.version

import androidx.annotation.StringRes

/**
 * The app's resource values that library code reads through [getAppResValues]: [appName] names
 * the string that is the authority of the app's file provider (shared files go out through it).
 */
class AccountUpgradeReporter(@StringRes val appName: Int)
