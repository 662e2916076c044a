package analytics.diagnostic;

/**
 * Provides device attributes.
 */
public interface DeviceAttributesProvider {
  /**
   * Getter of device attributes.
   */
  DeviceAttributes getAttributes();
}
