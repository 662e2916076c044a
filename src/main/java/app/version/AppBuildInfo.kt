package app.version

/**
 * Only ever assigned here, so every caller sees the Google Play build info.
 */
private var buildInfo: AppBuildConfig = GooglePlayBuildInfo

fun getBuildInfo(): AppBuildConfig = buildInfo

fun initVersionName(versionName: String) {
    GooglePlayBuildInfo.setVersionName(versionName)
}

/**
 * The build info above for callers that reach it through this object.
 */
object AppBuildInfo {
    val buildInfo: AppBuildConfig get() = getBuildInfo()

    @JvmStatic
    fun getInstance(): AppBuildConfig = getBuildInfo()

    fun get(): AppBuildConfig = getBuildInfo()

    fun instance(): AppBuildConfig = getBuildInfo()
}
