package quark.callbacks;

import kotlinx.coroutines.flow.i_2;

/**
 * Exposes a flow of events.
 */
public interface FlowSource {

  public i_2 getFlow();
}
