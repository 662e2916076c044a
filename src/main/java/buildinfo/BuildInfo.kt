package buildinfo

import app.version.AppBuildConfig
import app.version.getBuildInfo

/** The app's build info ([app.version.AppBuildInfo]) under the names this package's callers use. */
object BuildInfo {

    val instance: AppBuildConfig get() = getBuildInfo()

    @JvmStatic
    fun get(): AppBuildConfig = getBuildInfo()
}

fun appBuildInfo(): AppBuildConfig = getBuildInfo()
