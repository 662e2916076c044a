/*
 * Holds the app's name, version and endpoint as fixed strings.
 */
package app.config2

class AppConfig(
    val appName: String,
    val appVersion: String,
    val endpoint: String,
)
