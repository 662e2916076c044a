/*
 * Holds a chat title, starting as an empty string, and pushes it to subscribed TitleListeners.
 * Each subscriber gets the current value at once and then every later setTitle.
 */
package com.yandex.messaging.internal.view.chat;

import listeners.ListenerSet;

import java.util.Iterator;

import javax.inject.Inject;

public class ChatTitleHolder {
    private final ListenerSet<TitleListener> listeners = new ListenerSet<>();
    private String title = "";

    @Inject
    public ChatTitleHolder() {
    }

    void subscribe(TitleListener titleListener) {
        // The title is delivered before the listener is registered, so a new listener sees it once
        // even if it never changes, for example "" before any setTitle.
        titleListener.onTitleChanged(this.title);
        this.listeners.add(titleListener);
    }

    void unsubscribe(TitleListener titleListener) {
        this.listeners.remove(titleListener);
    }

    public void setTitle(String str) {
        this.title = str;
        Iterator<TitleListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onTitleChanged(this.title);
        }
    }
}
