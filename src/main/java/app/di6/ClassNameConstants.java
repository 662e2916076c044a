/*
 * Holds one mutable static string naming an owner class.
 */
package app.di6;

public final class ClassNameConstants {
    public static String ownerClassName = "o6.n";
}
