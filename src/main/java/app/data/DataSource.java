/*
 * Data source whose Continuation-taking methods clear its data or load it, with a force flag on
 * loading.
 */
package app.data;

import kotlin.coroutines.Continuation;

public interface DataSource {
    Object clearData(Continuation continuation);

    Object loadData(boolean force, Continuation continuation);
}
