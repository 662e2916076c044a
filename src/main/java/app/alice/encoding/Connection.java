/*
 * Contract for a connection that opens with a backoff policy, sends ClientMessage values, resets
 * and closes.
 */
package app.alice.encoding;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage;

import backoff.BackoffPolicy2;
import backoff.JitterBackoff;

public interface Connection {
    void close();

    String getToken();

    void onDisconnect();

    /**
     * Builds a new JitterBackoff per call, so separate opens share no backoff state.
     */
    default Cancellable open(Codec registry) {
        return openWith(registry, new JitterBackoff());
    }

    Cancellable openWith(Codec registry, BackoffPolicy2 policy);

    void reset();

    void send(ClientMessage message);
}
