package theme

/** A value for the light theme and one for the dark theme (an image or a link of each); either may be absent. */
interface ColorPair {
    val light: String?
    val dark: String?
}
