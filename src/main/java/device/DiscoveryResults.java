/*
 * Wraps the collection of DeviceInfo entries found by one discovery pass.
 */
package device;

import java.util.Collection;

public interface DiscoveryResults {

    Collection<DeviceInfo> getDiscoveredItems();

}
