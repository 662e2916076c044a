/*
 * Builds a new RequestEngineImpl on each call from the given image loader, system callbacks and
 * logger.
 */
package app.coil;

import coil3.util.Logger;
import coil3.util.x_2;

public abstract class RequestEngineFactoryKt {
    public static final RequestEngine createRequestEngine(coil3.q_2 imageLoader, x_2 systemCallbacks, Logger logger) {
        return new RequestEngineImpl(imageLoader, systemCallbacks, logger);
    }
}
