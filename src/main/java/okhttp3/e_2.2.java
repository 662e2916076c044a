/*
 * e_2 is a cloneable handle around one Request that can be executed for a Response, cancelled,
 * queried for cancellation and given a Timeout; nested a_2 creates such handles.
 */
package okhttp3;

import java.io.IOException;

import okio.Timeout;

public interface e_2 extends Cloneable {
    void F2(f_2 callback);

    void cancel();

    e_2 clone();

    Response execute() throws IOException;

    boolean isCanceled();

    Request request();

    Timeout timeout();

    /**
     * Produces a new e_2 from a given Request.
     */
    interface a_2 {
        e_2 c(Request request);
    }
}
