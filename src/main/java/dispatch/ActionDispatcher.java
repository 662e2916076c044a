package dispatch;

import java.util.Map;

public interface ActionDispatcher {
  /**
   * Dispatches an action.
   * @param action to handle
   * @param view block state passed along with the action
   * @param preferredOwner optional extra data, may be null
   */
  void dispatch(final Action2 action,
                final BlockState view,
                final Map preferredOwner);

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
                                BlockState view,
                                Map preferredOwner, int mask, Object superCall) {
      // Super-call dispatch with defaults is unsupported, so it fails fast rather than calling the
      // wrong implementation.
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: dispatch");
      }
      if ((mask & 4) != 0) preferredOwner = null;
      defaultImpl.dispatch(action, view, preferredOwner);
    }
  }
}
