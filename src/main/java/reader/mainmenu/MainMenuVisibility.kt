/*
 * Models the menu as either hidden or shown, where shown carries a light flag.
 */
package reader.mainmenu

sealed class MainMenuVisibility {
    data object Hidden : MainMenuVisibility()

    data class Shown(val isLight: Boolean) : MainMenuVisibility()
}
