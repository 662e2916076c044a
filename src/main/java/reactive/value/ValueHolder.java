package reactive.value;

/**
 * A reactive subscriber that also exposes its latest value.
 */
public interface ValueHolder extends ReactiveSubscriber {

    /**
     * Retrieve the current value
     */
    public Object getValue();


}
