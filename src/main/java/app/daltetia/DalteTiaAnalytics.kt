/*
 * Reports child-mode profile events to EvgenAnalytics, always tagged with the profile screen and
 * empty params. Toggling DalteTia is sent as a tap user action, and an age change is sent as an
 * attribute change whose values pass through the private formatter.
 */
package app.daltetia

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics.ActionType
import com.lanvivan.analytics.evgen.EvgenAnalytics.AttributeKey
import com.lanvivan.analytics.evgen.EvgenAnalytics.PageId
import com.lanvivan.analytics.evgen.EvgenAnalytics.UserInteractionType
import javax.inject.Inject
import childmode.ChildAnalyticsHelper

class DalteTiaAnalytics @Inject constructor(
    private val analytics: EvgenAnalytics
) : ChildAnalyticsHelper {

    override fun trackDalteTiaToggle(enabled: Boolean) {
        // true maps to TurnOnDalteTia and false maps to TurnOffDalteTia.
        val action = if (enabled) ActionType.TurnOnDalteTia else ActionType.TurnOffDalteTia
        analytics.trackUserAction(
            pageId = PageId.ProfileScreen,
            params = emptyMap(),
            actionType = action,
            userInteractionType = UserInteractionType.Tap
        )
    }

    override fun trackDalteTiaAge(oldAge: Int?, newAge: Int) {
        // oldAge may be null. For example, null to 12 is sent as old value "null" and new value
        // "12+".
        analytics.trackAttributeChange(
            pageId = PageId.ProfileScreen,
            params = emptyMap(),
            attributeKey = AttributeKey.DalteTiaAge,
            oldAttributeValue = oldAge.formatAge(),
            newAttributeValue = newAge.formatAge()
        )
    }

    /**
     * Format age value for analytics: null becomes "null", any other value is followed by "+".
     */
    private fun Int?.formatAge(): String {
        return when (this) {
            null -> "null"
            else -> "$this+"
        }
    }
}
