/*
 * Describes a discovered device: identity, name, certificate, platform, service name, URI, device
 * id and whether it is accessible.
 */
package device;

import java.net.URI;

public interface DeviceInfo {
    DeviceIdentity getId();

    String getName();

    String getCertificate();
    String getPlatform();
    String getServiceName();
    URI getURI();
    String getDeviceId();

    boolean isAccessible();
}
