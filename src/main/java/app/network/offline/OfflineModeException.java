/*
 * IOException with a fixed message saying offline mode blocks the request.
 */
package app.network.offline;

import java.io.IOException;

public final class OfflineModeException extends IOException {

    public OfflineModeException() {
        super("Can't proceed request, offline mode is enabled!");
    }
}
