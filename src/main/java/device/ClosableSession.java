/*
 * Closeable whose close drops the checked IOException, so callers need no try/catch.
 */
package device;

import java.io.Closeable;

public interface ClosableSession extends Closeable {

    @Override
    void close();
}
