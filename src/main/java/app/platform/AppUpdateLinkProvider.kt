package app.platform

/**
 * The link that opens the app's download page, used when no store can open the app.
 */
interface AppUpdateLinkProvider {
    val appUpdateLink: String
}
