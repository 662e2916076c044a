/*
 * Runtime-visible class annotation that carries an array of EWrapperOneofFlag.Enum values.
 */
package NYT.deeplinks

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class DefaultOneofFlagsOption(
        val value: Array<EWrapperOneofFlag.Enum>
)
