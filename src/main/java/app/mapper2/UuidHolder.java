/*
 * Exposes two uuid strings through getInitUuid and getUuid.
 */
package app.mapper2;

public interface UuidHolder {
    String getInitUuid();

    String getUuid();
}
