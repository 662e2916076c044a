package selection.flow;

import kotlinx.coroutines.flow.S_2;

public interface PlaqueContextObservable {
    S_2 getSelectionState();

    /**
     * Selection is keyed by plain strings and is read back through getSelectionState.
     */
    void select(String str);

    void unselect(String str);
}
