package app.chat.admins;

import kotlinx.coroutines.flow.Flow;

public interface FlowProvider<P, R> {
    /**
     * Returns a flow of results for the given parameter.
     */
    Flow<R> observe(P params);
}
