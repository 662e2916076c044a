/*
 * Callback contract for server messages, timeouts, pausing, stopping and reporting whether it is
 * active.
 */
package app.alice.encoding;

import com.yandex.messaging.core.net.entities.proto.message.ServerMessage;

public interface SyncListener {
    boolean isActive();

    void onMessage(ServerMessage message);

    void onTimeout();

    void setPaused(boolean paused);

    void stop();
}
