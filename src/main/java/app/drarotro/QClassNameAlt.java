/*
 * Holds a public, mutable class-name string, set to the same value as QClassNameHolder.
 */
package app.drarotro;

public final class QClassNameAlt {
    public static String className = "F5.q";
}
