package app.colors

/** The design system's strings under the name some callers give them: the built [DsString]. */
typealias DsStrings = DsString
