/*
 * Writes and reads call-screen arguments in a Bundle under string keys. The readers accept a null
 * bundle and return a fallback instead of failing.
 */
package com.yandex.messaging.calls;

import android.os.Bundle;

import analytics.NavigationSource;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.entities.message.calls.CallParams;

public class CallArguments {
    private boolean enabled = true;

    public static Bundle createArguments(NavigationSource navigationSource, ChatRequest chatRequest, CallAction callAction) {
        Bundle bundle = new Bundle();
        bundle.putString("Chat.OPEN_SOURCE", navigationSource.toSourceKey());
        bundle.putParcelable("Chat.REQUEST_ID", chatRequest);
        bundle.putParcelable("Call.CALL_ACTION", callAction);
        // Every bundle built here marks the call as having video, whatever arguments are passed.
        bundle.putBoolean("Call.HAD_VIDEO", true);
        return bundle;
    }

    public static CallAction getCallAction(Bundle bundle) {
        if (bundle == null) {
            return CallAction.NONE;
        }
        // A missing bundle, key or value all fall back to NONE, so callers never receive null.
        CallAction callAction = (CallAction) bundle.getParcelable("Call.CALL_ACTION");
        return callAction == null ? CallAction.NONE : callAction;
    }

    public static CallParams getOutgoingCallParams(Bundle bundle) {
        // Returns null, not a default, when the bundle or the key is absent.
        if (bundle == null || !bundle.containsKey("Call.OUTGOING_CALL_PARAMS")) {
            return null;
        }
        return (CallParams) bundle.getParcelable("Call.OUTGOING_CALL_PARAMS");
    }
}
