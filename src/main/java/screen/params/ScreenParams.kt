/*
 * Holds a screen name and an optional id that defaults to null.
 */
package screen.params

public data class ScreenParams(public val screen: String, public val id: String? = null)
