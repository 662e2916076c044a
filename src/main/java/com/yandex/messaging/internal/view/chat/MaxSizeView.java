/*
 * Callback for a view that accepts an integer upper size limit.
 */
package com.yandex.messaging.internal.view.chat;

public interface MaxSizeView {
    void setMaxSize(int i);
}
