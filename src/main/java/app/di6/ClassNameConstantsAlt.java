/*
 * Holds a second mutable static owner-class name with the same value.
 */
package app.di6;

public final class ClassNameConstantsAlt {
    public static String ownerClassName = "o6.n";
}
