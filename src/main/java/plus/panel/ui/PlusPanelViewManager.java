package plus.panel.ui;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.S_2;

public interface PlusPanelViewManager {

    /**
     * Kotlin suspend function as seen from Java; the Continuation receives the result.
     */
    public abstract Object load(Continuation continuation);

    public abstract S_2 getStateFlow();

    public abstract PanelView getView();
}
