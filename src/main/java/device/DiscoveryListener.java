/*
 * Discovery callbacks: a failure carrying an int filter, or a results wrapper.
 */
package device;

public interface DiscoveryListener {

    public void onDiscoveryFailed(int serviceFilter);
    public void onDiscoveryResults(DiscoveryResults discoveredDevices);
}
