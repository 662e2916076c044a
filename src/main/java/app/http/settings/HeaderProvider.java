/*
 * Contract with a single method that returns header entries as a raw Map.
 */
package app.http.settings;

import java.util.Map;

public interface HeaderProvider {
    Map getHeaders();
}
