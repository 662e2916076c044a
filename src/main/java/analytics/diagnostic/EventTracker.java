package analytics.diagnostic;

import java.util.Map;

/**
 * Interface to track events.
 */
public interface EventTracker {
  /**
   * Tracks an event with the given [name] and [params].
   *
   * @param name The name of the event to be tracked.
   * @param params Parameters associated with the event.
   */
  void track(String name, Map params);
}
