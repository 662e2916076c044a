/*
 * Reports through isEnabled whether the implementer is currently enabled.
 */
package app.payment2;

public interface Toggleable {
    boolean isEnabled();
}
