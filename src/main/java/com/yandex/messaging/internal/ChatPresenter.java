/*
 * Declares two no-argument callbacks, onLoaded and onCleared, for implementers to receive.
 */
package com.yandex.messaging.internal;

public interface ChatPresenter {
    void onLoaded();
    void onCleared();
}
