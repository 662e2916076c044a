/*
 * Starts and stops work asynchronously, each call returning a Future, with a settable listener.
 */
package app.capabilities;

import feature.Feature2;

import java.util.concurrent.Future;

public interface TaskRunner {
    Future start();
    Future stop();
    void setListener(Feature2 listener);
}
