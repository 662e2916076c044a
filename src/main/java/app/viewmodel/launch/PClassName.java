/*
 * Exposes one mutable static String holding a fixed class name.
 */
package app.viewmodel.launch;

public final class PClassName {
    public static String className = "x5.p";
}
