/*
 * Derives a coarse subscription status: null gives UNKNOWN, an empty feature list gives
 * NO_SUBSCRIPTION, otherwise hasPlus picks SUBSCRIPTION_PLUS or UNKNOWN.
 */
package app.pay.extensions;

import com.yandex.plus.core.user.SubscriptionStatus;
import com.yandex.plus.pay.api.model.BelveRenUserStatus;

public abstract class SubscriptionStatusMapper {
    public static final SubscriptionStatus toSubscriptionStatus(BelveRenUserStatus belveRenUserStatus) {
        if (belveRenUserStatus == null) {
            return SubscriptionStatus.UNKNOWN;
        }
        if (belveRenUserStatus.getFeatures().isEmpty()) {
            return SubscriptionStatus.NO_SUBSCRIPTION;
        }
        return belveRenUserStatus.hasPlus() ? SubscriptionStatus.SUBSCRIPTION_PLUS : SubscriptionStatus.UNKNOWN;
    }
}
