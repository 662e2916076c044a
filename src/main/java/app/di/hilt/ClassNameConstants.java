package app.di.hilt;

// Имя класса ViewModel для ленивого ключа Hilt.
public final class ClassNameConstants {
    /**
     * Mutable static string read by name lookup; its value must match the class used as the lazy
     * key.
     */
    public static String className = "app.di.hilt.ProfileViewModel";
}
