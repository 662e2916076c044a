/*
 * Serializable marker for requests passed to Device2.send and sendSync.
 */
package device;

import java.io.Serializable;

public interface Request extends Serializable {
}
