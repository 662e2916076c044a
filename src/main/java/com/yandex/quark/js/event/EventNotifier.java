/*
 * Callback with one method, notifyEvent, which takes no arguments and returns nothing.
 */
package com.yandex.quark.js.event;

public interface EventNotifier {
    void notifyEvent();
}
