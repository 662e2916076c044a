package quark.capability;

import result.CapabilityException;

/**
 * Receives a capability result as a CapabilityException.
 */
public interface CapabilityResultListener {

    void onResult(CapabilityException result);
}
