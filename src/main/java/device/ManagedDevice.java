/*
 * Device2 subtype that adds no members of its own.
 */
package device;

public interface ManagedDevice extends Device2 {
}
