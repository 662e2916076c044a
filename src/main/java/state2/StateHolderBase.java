/*
 * ViewModel base that owns one EventBus, created with the holder and kept for its whole lifetime.
 * It sends events out through the EventDispatcher default implementation.
 */
package state2;

import app.events2.AppEvent;
import app.events2.EventBus;
import app.events2.EventDispatcher;

import androidx.lifecycle.ViewModel;

public abstract class StateHolderBase extends ViewModel implements EventDispatcher {
    private final EventBus holder = new EventBus();

    @Override // app.events2.EventDispatcher
    public EventBus getEventBus() {
        return this.holder;
    }

    @Override // app.events2.EventDispatcher
    public void dispatch(AppEvent appEvent) {
        // Hands this holder to the interface's shared helper as the dispatcher.
        EventDispatcher.DefaultImpls.dispatch(this, appEvent);
    }
}
