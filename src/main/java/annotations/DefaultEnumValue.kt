package annotations

/**
 * Marks the enum constant that JSON parsing falls back to when the value read matches no
 * constant's name.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class DefaultEnumValue
