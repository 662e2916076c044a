package app.book.model

/**
 * Sealed, so every subtype must live in this package and module.
 */
sealed class TertiaryTile(
    title: String,
    subtitle: String,
    description: String,
    icon: String,
    url: String,
) : Section2(title, subtitle, description, icon, url)
