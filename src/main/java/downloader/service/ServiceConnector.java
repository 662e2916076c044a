package downloader.service;

import kotlin.jvm.functions.Function1;

/**
 * Takes a single-argument callback and the Connection used for initialization.
 */
public interface ServiceConnector {
    void setCallback(Function1 callback);

    void attachInitializer(Connection initializer);
}
