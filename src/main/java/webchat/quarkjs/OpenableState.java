/*
 * One-way open flag: the state starts false, open() sets it true, and this class has no path back
 * to false.
 */
package webchat.quarkjs;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import web.state.PageLoadGate;

public final class OpenableState implements PageLoadGate {
    private final MutableStateFlow<Boolean> mutableOpen = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /**
     * Read-only view of mutableOpen, so only open() changes what subscribers see.
     */
    private final Flow<Boolean> openFlow = FlowKt.asStateFlow(mutableOpen);
    @Override
    public Flow<Boolean> getOpenFlow() { return openFlow; }
    @Override
    public void open() { mutableOpen.setValue(Boolean.TRUE); }
}
