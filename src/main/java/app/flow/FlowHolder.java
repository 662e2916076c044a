package app.flow;

import kotlinx.coroutines.flow.i_2;

/**
 * Exposes a coroutine flow held by the implementer.
 */
public interface FlowHolder {
    i_2 getFlow();
}
