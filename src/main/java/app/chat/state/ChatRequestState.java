/*
 * Mutable pair of a ChatRequest, null until set, and a boolean flag, false until set. The
 * accessors read and write the fields directly, with no synchronization.
 */
package app.chat.state;

import com.yandex.messaging.ChatRequest;

public final class ChatRequestState {
    private ChatRequest request;
    private boolean flag;

    public final ChatRequest getRequest() {
        return request;
    }

    public final boolean getFlag() {
        return flag;
    }

    public final void setRequest(ChatRequest chatRequest) {
        this.request = chatRequest;
    }

    public final void setFlag(boolean arg) {
        this.flag = arg;
    }
}
