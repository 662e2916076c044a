/*
 * Exposes one getter, getAccount, which returns a SubscriptionParams value.
 */
package unnamed;

public interface AccountProvider {
    SubscriptionParams getAccount();
}
