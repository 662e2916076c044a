/*
 * Holds one public, mutable static string set to a fixed literal.
 */
package app.books3;

public final class PackageNameAliases {
    public static String packageName = "t5.p";
}
