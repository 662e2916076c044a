/*
 * Factory contract that builds a WebChatUrlResolver from an i_2 argument.
 */
package com.yandex.quark.webchat;

import kotlinx.coroutines.flow.i_2;

public interface ChatStoreFactory {

    WebChatUrlResolver createStore(i_2 args);
}
