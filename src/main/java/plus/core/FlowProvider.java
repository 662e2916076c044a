/*
 * Declares one accessor that exposes state as a kotlinx StateFlow.
 */
package plus.core;

import kotlinx.coroutines.flow.StateFlow;

public interface FlowProvider {

   StateFlow getFlow();
}
