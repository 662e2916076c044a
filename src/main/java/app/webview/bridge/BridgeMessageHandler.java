/*
 * Declares sending a String and handling an InMessage, each as a Kotlin suspend call that takes a
 * Continuation and returns Object.
 */
package app.webview.bridge;

import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.InMessage;

import kotlin.coroutines.Continuation;

public interface BridgeMessageHandler {

    Object sendMessage(String message, Continuation continuation);

    Object handleMessage(InMessage message, Continuation continuation);

}
