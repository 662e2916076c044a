/*
 * Declares a listener whose onResult receives a CapabilityException as the result.
 */
package quark.capability;

import app.errors.CapabilityException;

public interface CapabilityResultListener {

    void onResult(CapabilityException result);
}
