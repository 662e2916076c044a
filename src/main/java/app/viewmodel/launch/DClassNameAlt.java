/*
 * Holds the same class name text as DClassName in a mutable field of its own.
 */
package app.viewmodel.launch;

public final class DClassNameAlt {
    public static String classNameAlt = "x5.d";
}
