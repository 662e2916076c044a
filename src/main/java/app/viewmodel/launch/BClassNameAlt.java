/*
 * Holds the same class name text as BClassName in a mutable field of its own.
 */
package app.viewmodel.launch;

public final class BClassNameAlt {
    public static String classNameAlt = "x5.B";
}
