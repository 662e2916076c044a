/*
 * Declares one accessor that exposes a kotlinx Flow.
 */
package quark.callbacks;

import kotlinx.coroutines.flow.Flow;

public interface FlowSource {

  public Flow getFlow();
}
