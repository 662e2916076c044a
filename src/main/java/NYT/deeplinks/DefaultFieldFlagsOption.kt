package NYT.deeplinks

/**
 * The default field flags are readable at runtime from the annotated class.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class DefaultFieldFlagsOption(
        val value: Array<EWrapperFieldFlag.Enum>
)
