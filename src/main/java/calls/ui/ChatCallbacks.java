/*
 * Declares two callbacks: a reset with no arguments and one that receives a ChatRequest.
 */
package calls.ui;

import com.yandex.messaging.ChatRequest;

public interface ChatCallbacks {
    void onReset();

    void onRequest(ChatRequest request);
}
