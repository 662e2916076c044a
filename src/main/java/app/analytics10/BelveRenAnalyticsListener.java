/*
 * Callback contract for reports keyed by screen and action: free-form events with a parameter map,
 * item lists, and results carrying an OffersError.
 */
package app.analytics10;

import java.util.List;
import java.util.Map;

public interface BelveRenAnalyticsListener {
    void onEvent(String screen, String action, String label, String value, Map params);

    void onList(String screen, String action, List items);

    void onResult(String screen, String action, OffersError offersError);
}
