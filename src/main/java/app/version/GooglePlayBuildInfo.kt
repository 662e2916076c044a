/*
 * Fixed build settings with test, logging and debug off and flavor googlePlay. The version name
 * must be given through setVersionName before its first read.
 */
package app.version

object GooglePlayBuildInfo : AppBuildConfig {

    override fun isTestEnabled(): Boolean = false

    private var _versionName: String? = null
    override fun getVersionName(): String = versionNameLazy.value

    /**
     * Caches the first successful read, so a later setVersionName call no longer changes
     * getVersionName.
     */
    private val versionNameLazy = lazy { requireVersionName() }

    override fun isLoggingEnabled(): Boolean = false

    override fun isDebugEnabled(): Boolean = false

    override fun getFlavor(): String = "googlePlay"

    private fun requireVersionName(): String {
        return checkNotNull(_versionName) { "VERSION_NAME was not initialized yet" }
    }

    fun setVersionName(versionName: String) {
        _versionName = versionName
    }

}
