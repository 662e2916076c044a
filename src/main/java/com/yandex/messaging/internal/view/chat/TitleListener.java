/*
 * Callback that ChatTitleHolder calls with the current title on subscribe and on every setTitle.
 */
package com.yandex.messaging.internal.view.chat;

public interface TitleListener {
    void onTitleChanged(String str);
}
