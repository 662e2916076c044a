package plus.core;

import kotlinx.coroutines.flow.S_2;

/**
 * Exposes a single flow to observers.
 */
public interface FlowProvider {

   S_2 getFlow();
}
