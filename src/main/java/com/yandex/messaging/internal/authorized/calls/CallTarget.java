/*
 * Empty marker type for the call target that CallManager passes into CallSession.
 */
package com.yandex.messaging.internal.authorized.calls;

public interface CallTarget {}
