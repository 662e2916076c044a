package designsystem

/** The design system's theme values under the name these screens import: the one object app.colors.DsTheme2. */
typealias DsTheme = app.colors.DsTheme2
