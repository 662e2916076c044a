/*
 * Holds one public constant, enabled, set to Boolean.TRUE.
 */
package component;

public final class DefaultFlags {

    public static final Boolean enabled = Boolean.TRUE;
}
