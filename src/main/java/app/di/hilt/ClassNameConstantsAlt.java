package app.di.hilt;

// Имя класса ViewModel для ленивого ключа Hilt.
public final class ClassNameConstantsAlt {
    /**
     * Same value as ClassNameConstants; the two must stay in step if either changes.
     */
    public static String className = "app.di.hilt.ProfileViewModel";
}
