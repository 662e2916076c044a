/*
 * Receives call events for a chat, either with CallParams attached or as a bare notice that a call
 * started.
 */
package com.yandex.messaging.internal.view.timeline;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.entities.message.calls.CallParams;

public interface CallListener {

    void onCallWithParams(ChatRequest chatRequest, CallParams callParams);

    void onCallStarted(ChatRequest chatRequest);
}
