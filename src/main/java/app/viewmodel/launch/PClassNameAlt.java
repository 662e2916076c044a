/*
 * Holds the same class name text as PClassName in a mutable field of its own.
 */
package app.viewmodel.launch;

public final class PClassNameAlt {
    public static String classNameAlt = "x5.p";
}
