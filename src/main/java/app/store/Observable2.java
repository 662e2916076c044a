package app.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Source of state that passes the current state to its subscribed observers.
 */
public interface Observable2 {

    /**
     * The Store calls the observer right away with the current state.
     */
    Subscription2 subscribe(Function1<Object, Unit> observer);

}
