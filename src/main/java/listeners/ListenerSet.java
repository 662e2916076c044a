package listeners;

/** The listener set of {@link app.collections3.ListenerSet}, under the name these callers import. */
public class ListenerSet<E> extends app.collections3.ListenerSet<E> {
}
