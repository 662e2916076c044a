package app.store;

/**
 * Returned by a subscription; unsubscribes the observer from the Observable.
 */
public interface Subscription2 {

    /**
     * Stops further state updates to the observer.
     */
    void unsubscribe();

}
