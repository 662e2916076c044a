/*
 * Sealed Section2 kind without books: it always passes null for them.
 */
package app.book.model

sealed class TertiaryTile(
    uuid: String,
    title: String?,
    subtitle: String?,
    description: String?,
    footer: String?,
) : Section2(uuid, title, subtitle, description, footer, null)
