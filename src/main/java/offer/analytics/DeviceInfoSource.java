/*
 * Single-getter contract that returns a GlobalParams configuration object.
 */
package offer.analytics;

public interface DeviceInfoSource {
    GlobalParams getConfig();
}
