package com.lanvivan.app.book2;

// Name of the view model class used as the lazy map key
public final class ClassNameConstantsA {
    /**
     * Must match the fully qualified name of o, or the lazy key lookup fails.
     */
    public static String className = "com.lanvivan.app.book2.o";
}
