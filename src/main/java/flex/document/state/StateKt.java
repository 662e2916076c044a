/*
 * Reads the query attached to a fetch state by checking its concrete type. Idle carries no query
 * and maps to null, while Loading, Refreshing, Rendered and Failed each return their own query.
 */
package flex.document.state;

import query.DocumentQuery;

import flex.content.state.FetchState;

import kotlin.NoWhenBranchMatchedException;

public abstract class StateKt {
    public static final DocumentQuery getPageInfo(FetchState state) {
        DocumentQuery query;
        if (state instanceof FetchState.Idle) {
            query = null;
        } else if (state instanceof FetchState.Loading) {
            query = ((FetchState.Loading) state).getQuery();
        } else if (state instanceof FetchState.Refreshing) {
            query = ((FetchState.Refreshing) state).getQuery();
        } else if (state instanceof FetchState.Rendered) {
            query = ((FetchState.Rendered) state).getQuery();
        } else {
            // Any other FetchState implementation reaches this point and throws
            // NoWhenBranchMatchedException instead of returning null.
            if (!(state instanceof FetchState.Failed)) {
                throw new NoWhenBranchMatchedException();
            }

            query = ((FetchState.Failed) state).getQuery();
        }

        return query;
    }
}
