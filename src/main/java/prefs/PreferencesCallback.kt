package prefs

/**
 * Where the app keeps its "storage was unavailable" flag; the application hands one to
 * app.prefs.PreferencesHolder at start.
 */
interface PreferencesCallback {
    var isStorageUnavailable: Boolean
}
