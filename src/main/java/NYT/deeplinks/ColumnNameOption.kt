/*
 * Runtime-visible annotation that attaches a column name string to a field or property.
 */
package NYT.deeplinks

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ColumnNameOption(
        val value : String
)
