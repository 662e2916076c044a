/*
 * Holds a counter notification: a count plus display rules, whose typed part carries a
 * PLAQUE_NOTIFICATION_POSITION.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.PLAQUE_NOTIFICATION_POSITION

data class PlaqueCounterNotification(
    val count: Int,
    val displayRules: DisplayRules,
) {
    /**
     * Pairs the __typename with the position-bearing rules object.
     */
    data class DisplayRules(
        val __typename: String,
        val onPlaqueNotificationDisplayRules: OnPlaqueNotificationDisplayRules,
    )

    data class OnPlaqueNotificationDisplayRules(
        val position: PLAQUE_NOTIFICATION_POSITION,
    )
}
