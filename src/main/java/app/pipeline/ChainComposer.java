package app.pipeline;

import app.store.Reducer;

import java.util.List;

/**
 * Composes multiple reducers into a single reducer function.
 */
public final class ChainComposer {

    /**
     * Stateless singleton; compose may be shared freely across callers.
     */
    public static final ChainComposer INSTANCE = new ChainComposer();

    private ChainComposer() {}

    /**
     * Creates a composed reducer from a list of reducers.
     * The reducers are applied in order: first reducer gets initial state,
     * its output becomes the input for the next reducer, etc.
     *
     * @param reducers List of reducers to compose
     * @return Composed reducer function
     */
    public final Reducer compose(List<? extends Reducer> reducers) {
        // The list is read on every reduce call, so later changes to it alter the composed
        // reducer.
        return (state, action) -> {
            Object current = state;
            // With an empty list the incoming state is returned unchanged; the order of the list
            // sets the order of application.
            for (Reducer reducer : reducers) {
                current = reducer.reduce(current, action);
            }
            return current;
        };
    }
}
