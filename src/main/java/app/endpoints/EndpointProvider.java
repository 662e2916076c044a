/*
 * Declares a single supplier method that returns an Endpoint on each call.
 */
package app.endpoints;

import com.lanvivan.core.test.enpoint.Endpoint;

public interface EndpointProvider {
    Endpoint get();
}
