package app.di.modules2;

// Class name used as the lazy map key of the view model
public final class LazyKeyTags {
    /**
     * Must match the key class name used by the lazy map lookup.
     */
    public static String tag = "n6.h";
}
