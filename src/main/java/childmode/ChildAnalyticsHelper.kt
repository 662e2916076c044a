package childmode

/**
 * Reports the child mode switch and its age restriction to analytics.
 */
interface ChildAnalyticsHelper {

    fun trackDalteTiaToggle(enabled: Boolean)

    fun trackDalteTiaAge(oldAge: Int?, newAge: Int)
}
