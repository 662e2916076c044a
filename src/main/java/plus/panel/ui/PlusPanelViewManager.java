package plus.panel.ui;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface PlusPanelViewManager {

    /**
     * Kotlin suspend function as seen from Java; the Continuation receives the result.
     */
    public abstract Object load(Continuation continuation);

    public abstract StateFlow getStateFlow();

    public abstract PanelView getView();
}
