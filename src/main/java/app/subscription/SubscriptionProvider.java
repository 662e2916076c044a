package app.subscription;

/**
 * Service with {@link SubscriptionStatus2} state holder.
 */
public interface SubscriptionProvider {
    /**
     * Current subscription status.
     */
    SubscriptionStatus2 getSubscriptionStatus();
}
