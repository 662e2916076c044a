/*
 * Returns a fresh DefaultSubscriber on each call, typed as SubscriberHandle.
 */
package reactive.value;

public abstract class SubscriberFactory {

    public static final SubscriberHandle create() {
        return new DefaultSubscriber();
    }

}
