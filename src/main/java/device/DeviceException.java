/*
 * Checked exception used by Device2.sendSync, built from a message and an optional cause.
 */
package device;

public class DeviceException extends Exception {

    public DeviceException(String message) {
        super(message);
    }

    public DeviceException(String message, Throwable cause) {
        super(message, cause);
    }
}
