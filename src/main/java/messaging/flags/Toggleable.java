/*
 * Implementations report an on or off state through isEnabled, with no setter.
 */
package messaging.flags;

public interface Toggleable {
    boolean isEnabled();
}
