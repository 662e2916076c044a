/*
 * Empty Closeable marker, so implementers work with try-with-resources.
 */
package device;

import java.io.Closeable;

public interface DeviceResource extends Closeable {
}
