// Stand-in for the speaker library glagol (the maker's, which no registry serves); it names the app's
// device.* interfaces, so it stands in the tree instead of stubs/. No speaker is reachable from this machine.
package device;

/**
 * The identity of a discovered speaker (part of the speaker library glagol's API as the app names
 * it): the id string by which the connector and the smart-home list know the device.
 */
public interface DeviceIdentity {
    String getValue();
}
