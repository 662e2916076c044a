/*
 * Callback for an acquisition result: accepted or rejected with its payload, or dismissed without
 * one.
 */
package app.callbacks;

import plus.acquisition.AcquisitionInfo.ConfiguredAcquisition.SdkAcquisition;

public interface ResultListener {
    void onAccepted(SdkAcquisition payload);
    void onRejected(SdkAcquisition payload);
    void onDismissed();
}
