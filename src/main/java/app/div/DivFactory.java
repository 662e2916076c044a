/*
 * Produces a DivConfiguration.Builder for the caller to finish and build.
 */
package app.div;

import com.yandex.div.core.DivConfiguration;

public interface DivFactory {
    DivConfiguration.Builder create();
}
