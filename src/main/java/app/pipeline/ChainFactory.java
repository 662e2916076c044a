/*
 * Builds a Store from an initial state, one reducer and a middleware list; the composed variant
 * folds its reducers first and then reuses the single-reducer path.
 */
package app.pipeline;

import app.store.Reducer;
import app.store.Store;

import java.util.List;

public abstract class ChainFactory {

    /** Single reducer + middleware + initial state. */
    public static Store createChain(
            Reducer reducer,
            List middlewares,
            Object initialState
    ) {
        return new Store(initialState, reducer, middlewares);
    }

    /**
     * Composes multiple reducers into one via {@link ChainComposer}.
     */
    public static Store createComposedChain(
            List<? extends Reducer> reducers,
            List middlewares,
            Object initialState
    ) {
        // Example: reducers [a, b] give a reducer returning b(a(state, action), action); an empty
        // list returns the state unchanged.
        Reducer combined = ChainComposer.INSTANCE.compose(reducers);
        return createChain(combined, middlewares, initialState);
    }
}
