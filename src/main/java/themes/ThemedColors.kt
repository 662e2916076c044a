package themes

/** A colour for the light theme and one for the dark theme; either may be absent. */
interface ThemedColors {
    val light: Int?
    val dark: Int?
}
