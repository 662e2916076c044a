/*
 * Contract for a source that hands out a raw, untyped Map of values.
 */
package app.auth4;

import java.util.Map;

public interface WebHeadersProvider {
    Map getValues();
}
