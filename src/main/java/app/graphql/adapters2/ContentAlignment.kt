package app.graphql.adapters2

/**
 * The object that ContentAlignmentAdapter2 reads and writes.
 */
data class ContentAlignment(
    val horizontalContentAlignment: com.yandex.plus.core.graphql.type.HorizontalAlignment,
)
