package theme

/** The app's Compose theme (`AppTheme { ... }`, `AppTheme.colors`), under the name its users import. */
typealias AppTheme = app.theme.AppTheme
