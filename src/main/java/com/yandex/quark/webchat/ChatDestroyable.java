/*
 * Declares one no-argument callback, onDestroy, that implementers must provide.
 */
package com.yandex.quark.webchat;

public interface ChatDestroyable {
    void onDestroy();
}
