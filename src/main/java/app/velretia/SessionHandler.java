/*
 * Suspend-style handler that takes a page acquisition and completes through a Continuation.
 */
package app.velretia;

import kotlin.coroutines.Continuation;

import plus.acquisition.AcquisitionInfo;

public interface SessionHandler {
    Object handle(AcquisitionInfo.PageAcquisition session, Continuation $completion);
}
