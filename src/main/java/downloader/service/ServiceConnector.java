package downloader.service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Connects to a service, handing the Connection to the callback, and disconnects it again.
 */
public interface ServiceConnector {
    void connect(Function1<? super Connection, Unit> onConnected);

    void disconnect(Connection connection);
}
