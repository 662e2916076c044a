/*
 * Holds one public mutable static string, which the static initializer assigns when the class
 * loads.
 */
package app.createpost;

public final class ModuleName {
    public static String NAME;

    static {
        NAME = "u5.j";
    }
}
