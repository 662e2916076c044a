package version

import app.version.AppBuildConfig
import app.version.getBuildInfo

/** The app's build info, as [app.version.getBuildInfo] gives it. */
fun appBuildInfo(): AppBuildConfig = getBuildInfo()
