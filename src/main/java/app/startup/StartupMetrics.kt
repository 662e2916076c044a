/*
 * Holds one cold start's labels plus four timing points and their diffs, copied field by field
 * into the app_startup_cold event.
 */
package app.startup

data class StartupMetrics(
    val component: StartupComponent,
    val source: StartupSource,
    val screen: StartupScreen,
    val hasTtfd: Boolean,
    val restored: Boolean,

    val activityCreated: Long,
    val activityDrawn: Long,
    val screenDrawn: Long,
    val contentDrawn: Long,

    val activityCreatedDiff: Long,
    val activityDrawnDiff: Long,
    val screenDrawnDiff: Long,
    val contentDrawnDiff: Long,
)
