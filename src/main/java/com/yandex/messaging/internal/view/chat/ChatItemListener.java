/*
 * Callback that receives a chat item's local id.
 */
package com.yandex.messaging.internal.view.chat;

public interface ChatItemListener {
    void onItemId(long localId);
}
