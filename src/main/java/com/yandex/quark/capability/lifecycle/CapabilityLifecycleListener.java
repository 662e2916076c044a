/*
 * Callback that receives each CapabilityLifecycle.State given to onStateChanged.
 */
package com.yandex.quark.capability.lifecycle;

public interface CapabilityLifecycleListener {
    void onStateChanged(CapabilityLifecycle.State state);
}
