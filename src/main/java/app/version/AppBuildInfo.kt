package app.version

/**
 * Only ever assigned here, so every caller sees the Google Play build info.
 */
private var buildInfo: AppBuildConfig = GooglePlayBuildInfo

fun getBuildInfo(): AppBuildConfig = buildInfo

fun initVersionName(versionName: String) {
    GooglePlayBuildInfo.setVersionName(versionName)
}
