/*
 * Plain data holders for a plaque icon notification: a URL plus display rules, which carry a
 * __typename and a PLAQUE_NOTIFICATION_POSITION.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.PLAQUE_NOTIFICATION_POSITION

data class PlaqueIconNotification(val url: String, val displayRules: DisplayRules) {
    data class DisplayRules(val __typename: String, val onPlaqueNotificationDisplayRules: OnPlaqueNotificationDisplayRules)
    data class OnPlaqueNotificationDisplayRules(val position: PLAQUE_NOTIFICATION_POSITION)
}
