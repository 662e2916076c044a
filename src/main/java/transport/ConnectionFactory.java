package transport;

import app.alice.encoding.Connection;
import app.alice.encoding.SyncListener;

/**
 * Opens a socket connection that reports to the given listener. Written from its caller
 * (MirrorConnector), with only the member it calls.
 */
public interface ConnectionFactory {
    Connection createConnection(SyncListener listener);
}
