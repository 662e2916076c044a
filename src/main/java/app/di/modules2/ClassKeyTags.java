package app.di.modules2;

// Class name used as the lazy map key of the view model
public final class ClassKeyTags {
    /**
     * Must stay equal to the tag in LazyKeyTags, since both name the same key class.
     */
    public static String tag = "n6.h";
}
