/*
 * A concrete SubscriberHandle whose behaviour comes entirely from BaseSubject.
 */
package reactive.value;

final class DefaultSubscriber extends BaseSubject implements SubscriberHandle {

    public DefaultSubscriber() {
    }
}
