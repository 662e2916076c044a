package quark.capability;

import com.yandex.quark.capability.lifecycle.CapabilityLifecycle;

/**
 * Interface for providing [CapabilityLifecycle] instances.
 */
public interface CapabilityLifecycleProvider {

  /**
   * Get capability lifecycle.
   */
  public CapabilityLifecycle getLifecycle();
}
