package plus.panel.ui;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface PlusPanelViewManager {

    /**
     * Kotlin suspend function as seen from Java; the Continuation receives the result.
     */
    public abstract Object loadPanel(Continuation<? super kotlin.Unit> continuation);

    public abstract StateFlow<LoadState> getState();

    /**
     * The panel's view (a PanelView where the SDK's panel is built).
     */
    public abstract android.view.View getView();
}
