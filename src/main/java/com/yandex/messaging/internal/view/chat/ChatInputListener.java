/*
 * Callback pair for attaching a size-limited input view and later detaching it.
 */
package com.yandex.messaging.internal.view.chat;

public interface ChatInputListener {
    void attachInputView(MaxSizeView maxSizeView);

    void detachInputView();
}
