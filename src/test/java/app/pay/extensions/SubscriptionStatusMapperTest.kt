/*
 * Checks SubscriptionStatusMapper.toSubscriptionStatus: a null user status is UNKNOWN, a status
 * without features is NO_SUBSCRIPTION, one that includes the plus feature is SUBSCRIPTION_PLUS,
 * and one with only other features is UNKNOWN.
 */
package app.pay.extensions

import com.yandex.plus.core.user.SubscriptionStatus
import com.yandex.plus.pay.api.model.BelveRenUserStatus
import com.yandex.plus.pay.api.model.FamilyRole
import com.yandex.plus.pay.api.model.Feature
import com.yandex.plus.pay.api.model.Features
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

class SubscriptionStatusMapperTest {

    /**
     * Builds a user status from feature names alone; every feature gets the same epoch date, so
     * only the names vary.
     */
    private fun status(vararg features: String) =
        BelveRenUserStatus(1L, null, FamilyRole.NONE, features.map { Feature(Date(0), it) })

    @Test
    fun mapsUserStatusToSubscriptionStatus() {
        assertEquals(SubscriptionStatus.UNKNOWN, SubscriptionStatusMapper.toSubscriptionStatus(null))
        assertEquals(SubscriptionStatus.NO_SUBSCRIPTION, SubscriptionStatusMapper.toSubscriptionStatus(status()))
        assertEquals(SubscriptionStatus.SUBSCRIPTION_PLUS,
            SubscriptionStatusMapper.toSubscriptionStatus(status("music", Features.FEATURE_PLUS)))
        // Features present but none of them plus give UNKNOWN, not NO_SUBSCRIPTION.
        assertEquals(SubscriptionStatus.UNKNOWN, SubscriptionStatusMapper.toSubscriptionStatus(status("music")))
    }
}
