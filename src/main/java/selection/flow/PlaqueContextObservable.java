/*
 * Exposes selection as a StateFlow that select and unselect change, each by string.
 */
package selection.flow;

import kotlinx.coroutines.flow.StateFlow;

public interface PlaqueContextObservable {
    StateFlow getSelectionState();

    void select(String str);

    void unselect(String str);
}
