/*
 * Empty tagging interface with no members.
 */
package device;

public interface DeviceTag {
}
