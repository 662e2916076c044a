package app.report

/**
 * The network the device is on, as the performance reports tag it (0 none or unknown, 1 Wi-Fi or
 * cellular, 2 roaming or metered).
 */
interface EnvironmentProvider {
    fun getEnvironment(): Int
}
