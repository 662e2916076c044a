package analytics.diagnostic;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * A class that represents device-specific attributes.
 *
 * @property attributes The map containing device attribute key-value pairs.
 */
public final class DeviceAttributes {
  private final Map attributes;

  public DeviceAttributes() {
    // The map is fixed at construction and holds only the platform entry.
    this.attributes = MapsKt.mapOf(
        TuplesKt.to("platform", "android")
    );
  }

  public final Map getAttributes() {
    return this.attributes;
  }
}
