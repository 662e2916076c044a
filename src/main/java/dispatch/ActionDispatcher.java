package dispatch;

import java.util.Map;

public interface ActionDispatcher {
  /**
   * Dispatches an action.
   * @param action to handle
   * @param blockState block state passed along with the action
   * @param payload optional extra data, may be null
   */
  void dispatch(final Action2 action,
                final BlockState blockState,
                final Map<String, Object> payload);

  /**
   * Dispatches an action without a payload.
   */
  default void dispatch(final Action2 action, final BlockState blockState) {
    DispatchDefaults.dispatch(this, action, blockState, null, 4, null);
  }

  /**
   * Applies default arguments: mask bit 4 replaces the map with null.
   */
  public static abstract class DispatchDefaults {

    /**
     * Default-argument bridge. For example, mask 4 discards the given map and dispatches with
     * null. Any other mask passes it through.
     */
    public static void dispatch(ActionDispatcher defaultImpl,
                                Action2 action,
                                BlockState blockState,
                                Map<String, Object> payload, int mask, Object superCall) {
      // Super-call dispatch with defaults is unsupported, so it fails fast rather than calling the
      // wrong implementation.
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: dispatch");
      }
      if ((mask & 4) != 0) payload = null;
      defaultImpl.dispatch(action, blockState, payload);
    }
  }
}
