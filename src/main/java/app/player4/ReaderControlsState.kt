/*
 * Bundles the loading flag, chapter, navigation and progress info and button state for reader
 * controls; the defaults give a blank state.
 */
package app.player4

import reader.mainmenu.MainMenuState

data class ReaderControlsState(
    val isLoading: Boolean = false,
    val chapterInfo: MainMenuState.ChapterInfo = MainMenuState.ChapterInfo.EMPTY,
    val navigationInfo: MainMenuState.NavigationInfo = MainMenuState.NavigationInfo.EMPTY,
    val progressInfo: MainMenuState.ProgressInfo = MainMenuState.ProgressInfo.EMPTY,
    val buttonsState: ButtonsState = ButtonsState(),
)
