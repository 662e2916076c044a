/*
 * Process-wide slot for one ProfileAccountHolder: null until setConfig runs, and each later call
 * replaces it.
 */
package config3

import profile.account.impl.ProfileAccountHolder

object AppConfigHolder {
    private var currentConfig: ProfileAccountHolder? = null

    fun getConfig(): ProfileAccountHolder? = currentConfig

    fun setConfig(config: ProfileAccountHolder) {
        currentConfig = config
    }
}
