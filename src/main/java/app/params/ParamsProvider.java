/*
 * Supplies an endpoint string together with raw query parameter and header maps.
 */
package app.params;

import java.util.Map;

public interface ParamsProvider {
    Map getQueryParams();

    Map getHeaders();

    String getEndpoint();
}
