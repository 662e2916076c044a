/*
 * Callback that receives deleted server message refs as one varargs call.
 */
package app.chat.requests2;

import com.yandex.messaging.internal.ServerMessageRef;

public interface MessageDeleteListener {
    void onMessagesDeleted(ServerMessageRef... refs);
}
