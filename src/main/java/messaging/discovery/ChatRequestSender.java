/*
 * Contract for dispatching a ChatRequest through a single send method.
 */
package messaging.discovery;

import com.yandex.messaging.ChatRequest;

public interface ChatRequestSender {

    void send(ChatRequest chatRequest);
}
