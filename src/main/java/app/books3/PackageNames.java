package app.books3;

/**
 * The field is not final, so any code may reassign the name at runtime.
 */
public final class PackageNames {
    // Class name used as the lazy map key of the view model
    public static String packageName = "t5.p";
}
