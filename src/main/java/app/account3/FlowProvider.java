package app.account3;

import kotlinx.coroutines.flow.i_2;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes a flow, never null.
 */
public interface FlowProvider {
    @NotNull
    i_2 getFlow();
}
