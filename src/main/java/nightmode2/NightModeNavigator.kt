package nightmode2

/**
 * Opens the night-mode settings screen (the reader settings screen's "night mode" item).
 */
interface NightModeNavigator {
    fun openNightModeSettings()
}
