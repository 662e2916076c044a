package app.testing2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import app.version.AppBuildInfo

fun isTestBuild(): Boolean {
    // True only when the build flavor string equals "testDebug" exactly; every other flavor,
    // including the debug ones, counts as not a test build.
    return AppBuildInfo.buildInfo.flavor == "testDebug"
}

@Composable
fun isTest(test: Boolean = false) = if (LocalInspectionMode.current) {
    // In inspection mode the passed value is used instead of the build variant.
    test
} else {
    isTestBuild()
}
