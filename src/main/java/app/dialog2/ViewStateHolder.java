/*
 * Holds a dialog view state in a MutableStateFlow that starts from a DialogRequest built with
 * default arguments. It also exposes a read-only StateFlow view of that same flow.
 */
package app.dialog2;

import app.dialog.DialogRequest;
import app.dialog.ViewStateSource;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ViewStateHolder implements ViewStateSource {
    // initial request with all three optional arguments left at their defaults
    private final MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(DialogRequest.Companion.createWithDefaults(DialogRequest.factory, null, null, null, 7, null));
    private final StateFlow state;

    public ViewStateHolder() {
        // The read-only view follows every value written to mutableState but cannot change it.
        this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.mutableState);
    }
}
