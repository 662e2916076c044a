/*
 * Callback that receives the single server message ref to reply to.
 */
package com.yandex.messaging.internal.view.input.selection;

import com.yandex.messaging.internal.ServerMessageRef;

public interface ReplyListener {
    void reply(ServerMessageRef ref);
}
