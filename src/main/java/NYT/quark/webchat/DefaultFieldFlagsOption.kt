/*
 * Runtime-visible class annotation that takes any number of EWrapperFieldFlag.Enum values as
 * varargs.
 */
package NYT.quark.webchat

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultFieldFlagsOption(
        vararg val value: EWrapperFieldFlag.Enum
)
