/*
 * Base for handlers that post a client message and interpret the PostMessageResponse; unlike the
 * other handlers in this package, success is status 1 rather than 0, and subclasses may redefine
 * it through isSuccessStatus.
 */
package com.yandex.messaging.internal.net;

import app.alice.encoding.Codec;

import assertions.Assertions;

import com.yandex.messaging.core.net.entities.proto.PostMessage;
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse;
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage;

public abstract class PushMessageHandler implements Codec {
    protected abstract ClientMessage buildClientMessage();

    protected boolean isSuccessStatus(int status) {
        return status == 1;
    }

    public boolean shouldIgnoreResponse(PostMessageResponse response) {
        return false;
    }

    public void onSuccess(PostMessageResponse response) {
    }

    /**
     * Classifies a commit status: 1 trips Assertions.fail and then yields false, the listed
     * statuses 4, 7, 8, 11, 13, 15, 17, 19 to 23 and 25 yield false, and every other value yields
     * true; e.g. 5 gives true and 21 gives false.
     */
    public static boolean isCommitStatusFinal(int status) {
        if (status != 1) {
            if (status == 4 || status == 11 || status == 13 || status == 15 || status == 17 || status == 25 || status == 7 || status == 8) {
                return false;
            }
            switch (status) {
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    return false;
                default:
                    return true;
            }
        }
        Assertions.fail("Handle illegal commit state");
        return false;
    }

    @Override // app.alice.encoding.Codec
    public final Object create(int kid, int agent) {
        // The agent argument is unused; the message from buildClientMessage is wrapped with kid
        // only.
        return new PostMessage(buildClientMessage(), kid);
    }

    public int handleResponse(PostMessageResponse response) {
        // A non-success status returns 1 unless shouldIgnoreResponse accepts it, then 0 without
        // onSuccess.
        if (isSuccessStatus(response.status)) {
            onSuccess(response);
            return 0;
        }
        return !shouldIgnoreResponse(response) ? 1 : 0;
    }

    @Override // app.alice.encoding.Codec
    public int indexOf(Object keyResponse) {
        return handleResponse((PostMessageResponse) keyResponse);
    }

    @Override // app.alice.encoding.Codec
    public final Class getKeyClass() {
        return PostMessageResponse.class;
    }

    @Override // app.alice.encoding.Codec
    public String getName() {
        return "push";
    }
}
