/*
 * A subtype of ReactiveSubscriber that adds no members of its own.
 */
package reactive.value;

public interface SubscriberHandle extends ReactiveSubscriber {

}
