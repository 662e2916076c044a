/*
 * Callback receiving an integer position each time it changes.
 */
package com.yandex.messaging.internal.view.chat;

public interface PositionListener {
    void onPositionChanged(int i);
}
